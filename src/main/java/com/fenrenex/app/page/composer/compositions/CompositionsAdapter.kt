/*
 * Shows a composer's compositions as a list of titles. Each fetched page is appended to the end of
 * a backing list, and tapping a title opens that composition, passing the composer id and name
 * given to the constructor.
 */
package com.fenrenex.app.page.composer.compositions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenrenex.app.R
import com.fenrenex.app.common.PaginatedAdapter
import com.fenrenex.app.page.composition.CompositionActivity

class CompositionsAdapter(
    private val context: Context,
    private val composerId: String,
    private val composerName: String
) : PaginatedAdapter() {
    /**
     * This list is private and changes only in addCompositions, which appends, and clear, which
     * empties it, so existing positions stay stable between those calls.
     */
    private val compositions = ArrayList<CompositionsResult.Result>()

    override fun getCurrentItemCount(): Int {
        return compositions.size
    }

    fun addCompositions(compositions: List<CompositionsResult.Result>) {
        val previousSize = itemCount
        this.compositions.addAll(compositions)
        // This count is the size of the newly added page, because the parameter shadows the field;
        // with 50 items shown and 50 added, positions 50 to 99 are reported as inserted.
        notifyItemRangeInserted(previousSize, compositions.size)
    }

    override fun clear() {
        val previousSize = itemCount
        compositions.clear()
        // The size is read before clearing, because afterwards the count would be zero and no
        // removal would be reported.
        notifyItemRangeRemoved(0, previousSize)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CompositionViewHolder).bind(compositions[position])
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.listitem_composition, parent, false)
        return CompositionViewHolder(view)
    }

    inner class CompositionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById<TextView>(R.id.title)

        fun bind(composition: CompositionsResult.Result) {
            title.text = composition.title
            // The listener is set on the title view rather than the whole row, and it is replaced
            // each time a recycled holder is bound.
            title.setOnClickListener {
                CompositionActivity.start(context, composition.id, composition.title, composerId, composerName)
            }
        }
    }
}
