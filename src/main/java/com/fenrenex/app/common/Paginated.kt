/*
 * Starts loading the next page when a scrolled-to position comes within ten items of the loaded
 * count, a cursor remains and no fetch is running. The RecyclerView extension supplies those
 * positions from scroll events.
 */
package com.fenrenex.app.common

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

interface Paginated {

    val itemCount: Int

    var nextCursor: String?

    val isFetchingNextPage: Boolean

    fun loadNextPage(nextCursor: String)
}

fun Paginated.onUserScrolledTo(position: Int) {
    // With 50 items, positions from 40 upward count as near the end.
    val isNearEndOfList = position >= itemCount - 10
    val hasMoreItemsToFetch = nextCursor != null
    if (isNearEndOfList && hasMoreItemsToFetch && !isFetchingNextPage) {
        loadNextPage(nextCursor!!)
    }
}

fun RecyclerView.setOnScrolledToListener(onScrolledTo: (pos: Int) -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (layoutManager is LinearLayoutManager) {
                val childCount = layoutManager!!.childCount
                val itemCount = (layoutManager!! as LinearLayoutManager).findFirstVisibleItemPosition()
                // Reports the first visible position plus the visible child count, for example 30
                // + 8 = 38.
                onScrolledTo.invoke(itemCount + childCount)
            }
        }
    })
}

const val PAGINATION_RESULT_LIMIT = 50
