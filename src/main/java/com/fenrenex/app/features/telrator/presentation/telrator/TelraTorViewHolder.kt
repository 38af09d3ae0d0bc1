/*
 * Fills a playlist row with its title, a track-count subtitle and a progress bar, and wires the
 * row's click to the callback the adapter supplies.
 */
package com.fenrenex.app.features.telrator.presentation.telrator

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenrenex.app.R
import com.fenrenex.app.features.telrator.domain.model.TelraTorFlyweight

class TelraTorViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    private val title: TextView = view.findViewById(R.id.title)
    private val subtitle: TextView = view.findViewById(R.id.subtitle)

    fun bind(item: TelraTorItem, onClick: (playlist: TelraTorFlyweight) -> Unit) {
        title.text = item.playlist.title
        subtitle.text = view.context.getString(R.string.add_to_playlist_item_subtitle, item.playlist.tracksCount)
        // Unlike title and subtitle, this view is looked up again on every bind.
        val bar: ProgressBar = view.findViewById(R.id.progress)
        bar.visibility = if(item.showProgress) View.VISIBLE else View.GONE
        // The listener is replaced on every bind, so a recycled row never calls back with a
        // previous playlist. A disabled row does not deliver clicks.
        view.setOnClickListener { onClick(item.playlist) }
        view.isEnabled = item.enabled
    }
}
