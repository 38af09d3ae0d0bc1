/*
 * Base adapter that adds one loading row after the subclass's items while a next page is being
 * fetched. Subclasses supply the item rows and the item count. Positions below that count are item
 * rows, and the position just after them is the loading row. The fetching flag is applied through
 * the attached RecyclerView's post, so it takes effect only after onAttachedToRecyclerView has
 * stored the view.
 */
package com.fenrenex.app.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenrenex.app.R

abstract class PaginatedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_ITEM = 100
        private const val TYPE_LOADING = 101
    }

    var isFetchingNextPage: Boolean = false
        set(value) {
            // The comparison runs inside the posted runnable, so setting the same value again
            // notifies nothing. Inserting or removing at currentItemCount touches exactly the
            // loading row's position.
            recyclerView?.post {
                if (value != field) {
                    field = value
                    if (value) {
                        notifyItemInserted(currentItemCount)
                    } else {
                        notifyItemRemoved(currentItemCount)
                    }
                }
            }
        }

    private var recyclerView: RecyclerView? = null

    abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    abstract fun clear()

    abstract val currentItemCount: Int


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            TYPE_ITEM -> {
                onCreateItemViewHolder(parent, viewType)
            }
            TYPE_LOADING -> {
                val view = inflater.inflate(R.layout.listitem_loading, parent, false)
                LoadingViewHolder(view)
            }
            else -> {
                // Only the two view types produced by getItemViewType are expected here.
                throw RuntimeException("Unknown view type: $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        when (type) {
            TYPE_ITEM -> {
                // Loading rows get no binding; only item positions reach the subclass.
                onBindItemViewHolder(holder, position)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < currentItemCount) {
            TYPE_ITEM
        } else {
            TYPE_LOADING
        }
    }

    override fun getItemCount(): Int {
        return if (isFetchingNextPage) {
            // With 20 items and a fetch running, the count is 21 and position 20 is the loading
            // row.
            currentItemCount + 1
        } else {
            currentItemCount
        }
    }

    inner class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
