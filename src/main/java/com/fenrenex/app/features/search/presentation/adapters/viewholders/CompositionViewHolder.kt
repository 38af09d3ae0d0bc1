/*
 * Shows a work search result as a composer line and a title, and passes clicks on the work_root
 * view to the callback along with the bound item.
 */
package com.fenrenex.app.features.search.presentation.adapters.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.app.core.utils.StringUtil
import com.fenrenex.app.features.search.domain.model.SearchItem

class CompositionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val root: View = itemView.findViewById(com.fenrenex.app.R.id.work_root)
    private val composer: TextView = itemView.findViewById(com.fenrenex.app.R.id.composer)
    private val title: TextView = itemView.findViewById(R.id.title)

    fun bind(item: SearchItem.WorkSearchItem, onClick: (SearchItem.WorkSearchItem) -> Unit) {
        composer.text = StringUtil.getComposerNames(item.composers)
        title.text = item.title
        // A new listener is set on each bind, so a reused holder reports its current item.
        root.setOnClickListener { onClick(item) }
    }
}
