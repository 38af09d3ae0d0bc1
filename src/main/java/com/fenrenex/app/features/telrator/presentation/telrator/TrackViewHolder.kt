/*
 * Shows one track in three text lines: composer, work title, and work part with piece title.
 */
package com.fenrenex.app.features.telrator.presentation.telrator

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenrenex.app.R
import com.fenrenex.app.common.domain.model.Track

class TrackViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    private val firstLine: TextView = view.findViewById(R.id.firstLine)
    private val secondLine: TextView = view.findViewById(R.id.secondLine)
    private val thirdLine: TextView = view.findViewById(R.id.thirdLine)

    /**
     * This only sets text; the drag handle and the swipe layers are handled by
     * ReorderableTracksAdapter.
     */
    fun bind(track: Track) {
        firstLine.text = track.composerName
        secondLine.text = track.workTitle
        thirdLine.text = track.workpartAndPieceTitle
    }

}
