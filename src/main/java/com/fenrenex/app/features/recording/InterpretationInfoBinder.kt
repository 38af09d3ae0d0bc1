/*
 * Fills a layout's text views from an InterpretationInfo. bind looks up each view by id on every
 * call and stores it in a lateinit field, so reading a field before the first bind throws.
 * Composer and title are always set. Every other row is hidden with GONE when its value is null or
 * its flag is false, and set to VISIBLE otherwise, so a reused view never keeps the previous
 * item's visibility.
 */
package com.fenrenex.app.features.recording

import android.view.View
import android.widget.TextView

import com.fenrenex.app.R
import com.fenrenex.app.common.data.model.InterpretationInfo

class InterpretationInfoBinder(private val view: View) {

    lateinit var title: TextView
    lateinit var recordingType: TextView
    lateinit var exclusive: TextView
    lateinit var popular: TextView
    lateinit var conducting: TextView
    lateinit var soloists: TextView
    lateinit var locationDate: TextView
    lateinit var composer: TextView

    fun bind(interpretationInfo: InterpretationInfo) {
        composer = view.findViewById(R.id.composer)
        composer.text = interpretationInfo.composerName

        title = view.findViewById(R.id.title)
        title.text = interpretationInfo.workTitleAndPopularTitle

        recordingType = view.findViewById(R.id.recording_type)
        // GONE removes the row from layout, so the rows below move up rather than leaving a gap.
        if (interpretationInfo.recordingTypeName != null) {
            recordingType.text = interpretationInfo.recordingTypeName
            recordingType.visibility = View.VISIBLE
        } else {
            recordingType.visibility = View.GONE
        }

        exclusive = view.findViewById(R.id.exclusive)
        if (interpretationInfo.exclusive) {
            exclusive.visibility = View.VISIBLE
        } else {
            exclusive.visibility = View.GONE
        }

        popular = view.findViewById(R.id.popular)
        // The rule for being popular lives in isPopular, not in this binder.
        if (interpretationInfo.isPopular()) {
            popular.visibility = View.VISIBLE
        } else {
            popular.visibility = View.GONE
        }

        conducting = view.findViewById(R.id.conducting)
        // When the value is null, the old text stays but is hidden. An empty string counts as
        // non-null and shows a blank visible row.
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
