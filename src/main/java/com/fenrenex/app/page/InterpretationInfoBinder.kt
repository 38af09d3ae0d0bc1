/*
 * Fills a detail layout's text views from an InterpretationInfo. Composer and title are always
 * set. The recording type, conducting, soloists and location/date rows get their text and are
 * shown only when the value is non-null, and are hidden otherwise. The exclusive and popular
 * labels are shown or hidden from boolean flags. The views are looked up inside bind and stored in
 * the lateinit fields, so reading those fields before bind has run once throws
 * UninitializedPropertyAccessException.
 */
package com.fenrenex.app.page

import android.view.View
import android.widget.TextView

import com.fenrenex.app.R
import com.fenrenex.app.model.InterpretationInfo

class InterpretationInfoBinder(private val view: View) {

    lateinit var composer: TextView
    lateinit var title: TextView
    lateinit var recordingType: TextView
    lateinit var exclusive: TextView
    lateinit var popular: TextView
    lateinit var conducting: TextView
    lateinit var soloists: TextView
    lateinit var locationDate: TextView


    fun bind(interpretationInfo: InterpretationInfo) {
        /**
         * Composer name
         */
        composer = view.findViewById(R.id.composer)
        composer.text = interpretationInfo.composerName

        /**
         * Work title
         */
        title = view.findViewById(R.id.title)
        title.text = interpretationInfo.workTitleAndPopularTitle


        /**
         * Recording type
        */
        recordingType = view.findViewById(R.id.recording_type)
        if (interpretationInfo.recordingTypeName != null) {
            recordingType.text = interpretationInfo.recordingTypeName
            recordingType.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE takes the row out of the layout, so no blank gap is left
            // where the recording type would be.
            recordingType.visibility = View.GONE
        }

        /**
         * Exclusive label
         */
        val isExclusive  = interpretationInfo.exclusive
        exclusive = view.findViewById(R.id.exclusive)
        // Only visibility is changed for this label, so its wording comes from the layout itself.
        if (isExclusive) {
            exclusive.visibility = View.VISIBLE
        } else {
            exclusive.visibility = View.GONE
        }

        /**
         * Is Popular
         */
        popular = view.findViewById(R.id.popular)
        if (interpretationInfo.isPopular) {
            popular.visibility = View.VISIBLE
        } else {
            popular.visibility = View.GONE
        }

        /**
         * Conducting
         */
        conducting = view.findViewById(R.id.conducting)
        // Only null hides the row; an empty string still makes it VISIBLE, with empty text.
        if (interpretationInfo.coducting == null) {
            conducting.visibility = View.GONE
        } else {
            conducting.visibility =  View.VISIBLE
            conducting.text = interpretationInfo.coducting

        }

        /**
         * Soloists
         */
        soloists = view.findViewById(R.id.soloists)
        if (interpretationInfo.soloists == null) {
            soloists.visibility = View.GONE
        } else {
            soloists.visibility = View.VISIBLE
            soloists.text = interpretationInfo.soloists
        }

        /**
         * Location & date
         */
        locationDate = view.findViewById(R.id.location_date)
        if (interpretationInfo.locationAndDate == null) {
            locationDate.visibility = View.GONE
        } else {
            locationDate.visibility = View.VISIBLE
            locationDate.text = interpretationInfo.locationAndDate
        }
    }
}
