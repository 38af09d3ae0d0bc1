/*
 * A RecyclerView that shows a separate empty view only while its adapter reports zero items, and
 * hides it otherwise. Setting either the adapter or the empty view runs the visibility check right
 * away, and an adapter data observer runs it again after full changes, inserts and removals.
 */
package com.fenrenex.app.features.collection

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class RecyclerViewWithEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RecyclerView(context, attrs, defStyle) {

    var emptyView: View? = null
    set(emptyView) {
        field = emptyView
        checkIfEmpty()
    }

    private val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            checkIfEmpty()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            // Removals and inserts both go through onChanged, so every handled case shares one
            // visibility check.
            onChanged()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            onChanged()
        }
    }

    internal fun checkIfEmpty() {
        emptyView?.apply {
            // With no adapter, adapter?.itemCount is null, so the comparison is false and the
            // empty view is hidden.
            visibility = if (adapter?.itemCount == 0) View.VISIBLE else View.GONE
        }
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // The observer is detached from the previous adapter first, so a replaced adapter can no
        // longer toggle the empty view.
        this.adapter?.unregisterAdapterDataObserver(observer)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(observer)
        checkIfEmpty()
    }
}
