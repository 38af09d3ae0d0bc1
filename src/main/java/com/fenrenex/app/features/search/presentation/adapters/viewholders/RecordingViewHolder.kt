/*
 * Shows a recording search result as composer names, a title and an interpreter summary. Each line
 * is made visible and filled on every bind, and clicks on work_root are passed to the callback.
 */
package com.fenrenex.app.features.search.presentation.adapters.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.app.core.utils.StringUtil
import com.fenrenex.app.features.search.domain.model.SearchItem

class RecordingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val root: View = itemView.findViewById(com.fenrenex.app.R.id.work_root)
    private val title: TextView = itemView.findViewById(R.id.title)
    private val composer: TextView = itemView.findViewById(com.fenrenex.app.R.id.composer)
    private val interpretationSummary: TextView = itemView.findViewById(com.fenrenex.app.R.id.interpretation_summary)

    fun bind(item: SearchItem.RecordingSearchItem, onClick: (SearchItem.RecordingSearchItem) -> Unit) {
        // Visibility is reset before the text is set, so a reused row shows all three lines.
        composer.visibility = View.VISIBLE
        title.visibility = View.VISIBLE
        interpretationSummary.visibility = View.VISIBLE

        composer.text = StringUtil.getComposerNames(item.composers)
        title.text = item.title
        // The summary text comes ready-made from the item; this holder does no formatting of
        // interpreters.
        interpretationSummary.text = item.interpreterSummary
        root.setOnClickListener { onClick(item) }
    }
}
