/*
 * Fills a detail view from an InterpretationInfo by looking up each TextView by id and storing it
 * in a lateinit field. Composer and title are always filled. The other rows are shown only when
 * their value is non-null (recording type, conducting, soloists, location and date) or when a flag
 * is true (exclusive, popular); otherwise they are set to GONE so they take no space. Nothing is
 * looked up until bind runs, and each call looks the views up again.
 */
package app.inject.album

import android.view.View
import android.widget.TextView
import com.fenrenex.models.domain.InterpretationInfo

internal class InterpretationInfoBinder(private val view: View) {

    /**
     * Assigned only inside bind, so reading any of these fields before the first bind call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var composer: TextView
    lateinit var title: TextView
    lateinit var recordingType: TextView
    lateinit var exclusive: TextView
    lateinit var popular: TextView
    lateinit var conducting: TextView
    lateinit var soloists: TextView
    lateinit var locationDate: TextView

    fun bind(interpretationInfo: InterpretationInfo) {
        composer = view.findViewById(R.id.composer)
        composer.text = interpretationInfo.composerName

        title = view.findViewById(R.id.title)
        title.text = interpretationInfo.workTitleAndPopularTitle

        recordingType = view.findViewById(R.id.recording_type)
        // Both branches set visibility, so binding new data to the same view never keeps a row
        // shown or hidden from the previous data.
        if (interpretationInfo.recordingTypeName != null) {
            recordingType.text = interpretationInfo.recordingTypeName
            recordingType.visibility = View.VISIBLE
        } else {
            recordingType.visibility = View.GONE
        }

        exclusive = view.findViewById(R.id.exclusive)
        // Only visibility changes here; the label's text comes from the layout, not from the data.
        if (interpretationInfo.exclusive) {
            exclusive.visibility = View.VISIBLE
        } else {
            exclusive.visibility = View.GONE
        }

        popular = view.findViewById(R.id.popular)
        if (interpretationInfo.isPopular()) {
            popular.visibility = View.VISIBLE
        } else {
            popular.visibility = View.GONE
        }

        conducting = view.findViewById(R.id.conducting)
        // Same null-to-GONE rule as the recording type, with the check inverted; text is written
        // only when the row is shown.
        if (interpretationInfo.coducting == null) {
            conducting.visibility = View.GONE
        } else {
            conducting.visibility = View.VISIBLE
            conducting.text = interpretationInfo.coducting
        }

        soloists = view.findViewById(R.id.soloists)
        if (interpretationInfo.soloists == null) {
            soloists.visibility = View.GONE
        } else {
            soloists.visibility = View.VISIBLE
            soloists.text = interpretationInfo.soloists
        }

        locationDate = view.findViewById(R.id.location_date)
        if (interpretationInfo.locationAndDate == null) {
            locationDate.visibility = View.GONE
        } else {
            locationDate.visibility = View.VISIBLE
            locationDate.text = interpretationInfo.locationAndDate
        }

    }

}
