package com.fenrenex.app.common.presentation.utils

import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

/**
 * Hands a diff's updates on to the adapter and keeps the position of the topmost insert: DiffUtil
 * dispatches from the end of the list backwards, so the last insert reported is the first one.
 */
class UpdateCallback(private val adapter: RecyclerView.Adapter<*>) : ListUpdateCallback {

    var indexOfFirstInsert = RecyclerView.NO_POSITION
        private set

    override fun onInserted(position: Int, count: Int) {
        indexOfFirstInsert = position
        adapter.notifyItemRangeInserted(position, count)
    }

    override fun onRemoved(position: Int, count: Int) = adapter.notifyItemRangeRemoved(position, count)

    override fun onMoved(fromPosition: Int, toPosition: Int) = adapter.notifyItemMoved(fromPosition, toPosition)

    override fun onChanged(position: Int, count: Int, payload: Any?) = adapter.notifyItemRangeChanged(position, count, payload)
}
