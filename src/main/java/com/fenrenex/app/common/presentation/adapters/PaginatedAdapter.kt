package com.fenrenex.app.common.presentation.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R

abstract class PaginatedAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Kept so the fetching-state setter can post to this view's run loop.
     */
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Use this property to update the state of whether a new page is being fetched.
     * If true, the adapter will display a progressbar at the end of the list.
     * If false, the progressbar is removed.
     *
     * While internally it's implemented as a single boolean field, the setter is
     * posted to the recycler view's run loop, so it has no effect until the adapter
     * is attached to a recycler view.
     */
    private var fetchingNextPage = false
    var isFetchingNextPage: Boolean
        get() = fetchingNextPage
        set(value) {
            // Posted so the change and its notify run outside a layout or scroll pass; the getter
            // returns the old value until the post runs.
            recyclerView?.post {
                // Skipping repeated values keeps at most one loading row, matching getItemCount.
                if (value != fetchingNextPage) {
                    fetchingNextPage = value
                    if (value) {
                        // The loading row sits at index currentItemCount, right after the last
                        // real item, e.g. index 50 for 50 items.
                        notifyItemInserted(currentItemCount)
                    } else {
                        notifyItemRemoved(currentItemCount)
                    }
                }
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_ITEM -> onCreateItemViewHolder(parent, viewType)
            TYPE_LOADING -> {
                val view = inflater.inflate(R.layout.listitem_loading, parent, false)
                LoadingViewHolder(view)
            }
            else -> throw RuntimeException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The loading row has nothing to bind.
        if (getItemViewType(position) == TYPE_ITEM) {
            onBindItemViewHolder(holder, position)
        }
    }

    abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    abstract fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    override fun getItemViewType(position: Int): Int {
        return when {
            // Any position at or past currentItemCount is the loading row; with 50 items and
            // fetching on, position 50 is TYPE_LOADING.
            position < currentItemCount -> TYPE_ITEM
            else -> TYPE_LOADING
        }
    }

    override fun getItemCount(): Int {
        // One extra row for the progress bar while fetching.
        return if (fetchingNextPage) currentItemCount + 1 else currentItemCount
    }

    abstract val currentItemCount: Int

    abstract fun clear()

    inner class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        private const val TYPE_ITEM = 100
        private const val TYPE_LOADING = 101
    }
}
