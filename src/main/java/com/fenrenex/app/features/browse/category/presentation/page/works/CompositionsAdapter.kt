/*
 * Shows a composer's works as a paged list of titles, built on PaginatedAdapter, which supplies
 * the isFetchingNextPage loading state. Pages arrive through addCompositions and are appended to
 * one backing list. Tapping a title opens WorkActivity with that work and the composer id and name
 * given at construction.
 */
package com.fenrenex.app.features.browse.category.presentation.page.works

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenrenex.app.R
import com.fenrenex.app.common.presentation.adapters.PaginatedAdapter
import com.fenrenex.app.features.work.WorkActivity

class CompositionsAdapter(
    private val context: Context,
    private val composerId: String,
    private val composerName: String
) : PaginatedAdapter() {

    private val compositions = ArrayList<CompositionsResult.Result>()

    override val currentItemCount: Int get() = compositions.size

    fun addCompositions(compositions: List<CompositionsResult.Result>) {
        // itemCount is read before appending so that the insert range starts where the old list
        // ended; if it reads 50 and 50 works arrive, positions 50 to 99 are announced.
        val lastItemPosition = itemCount
        this.compositions.addAll(compositions)
        notifyItemRangeInserted(lastItemPosition, compositions.size)
    }

    override fun clear() {
        // The count is captured before clearing, because afterwards it would no longer cover the
        // rows that must be announced as removed.
        val itemCount = itemCount
        compositions.clear()
        notifyItemRangeRemoved(0, itemCount)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val compositionViewHolder = holder as CompositionViewHolder
        val composition = compositions[position]
        compositionViewHolder.bind(composition)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val compositionView = LayoutInflater.from(parent.context).inflate(R.layout.listitem_composition, parent, false)
        return CompositionViewHolder(compositionView)
    }

    internal inner class CompositionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val title: TextView = itemView.findViewById(R.id.title)

        fun bind(composition: CompositionsResult.Result) {
            title.text = composition.title
            // The listener is set on every bind so that a recycled holder opens the work it now
            // shows, not the one it was bound to before.
            title.setOnClickListener {
                WorkActivity.start(context, composition.id, composition.title, composerId, composerName)
            }
        }
    }
}
