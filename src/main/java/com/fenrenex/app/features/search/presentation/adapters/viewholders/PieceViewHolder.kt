/*
 * Shows a piece search result in three lines: the composer names, the title of the work it belongs
 * to and the piece's own title. Clicks on work_root are sent to the callback.
 */
package com.fenrenex.app.features.search.presentation.adapters.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.app.core.utils.StringUtil
import com.fenrenex.app.features.search.domain.model.SearchItem

class PieceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val root: View = itemView.findViewById(R.id.work_root)
    private val composer: TextView = itemView.findViewById(R.id.composer)
    private val workTitle: TextView = itemView.findViewById(R.id.work_title)
    private val pieceTitle: TextView = itemView.findViewById(R.id.piece_title)

    fun bind(item: SearchItem.PieceSearchItem, onClick: (SearchItem.PieceSearchItem) -> Unit) {
        root.setOnClickListener { onClick(item) }
        // All three lines are made visible on every bind, so a reused view shows them whatever
        // visibility it had before.
        composer.visibility = View.VISIBLE
        workTitle.visibility = View.VISIBLE
        pieceTitle.visibility = View.VISIBLE
        composer.text = StringUtil.getComposerNames(item.composers)
        workTitle.text = item.workTitle
        pieceTitle.text = item.title
    }
}
