package com.fenrenex.app.common.presentation.adapters

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

const val PAGINATION_RESULT_LIMIT = 50

private const val PRE_LOAD_BUFFER = 10

/**
 * Use it to represent adapters that display paginated lists.
 */
interface Paginated {

    val itemCount: Int

    /**
     * This represents the data we get back from the server to track the paginated list state.
     * Usually, a null value signifies that more pages don't exist.
     */
    var nextCursor: String?

    /**
     * Indicates whether the next page is currently being fetched, mirroring
     * [PaginatedAdapter.isFetchingNextPage].
     */
    val isFetchingNextPage: Boolean

    fun loadNextPage(nextCursor: String)
}

fun Paginated.onUserScrolledTo(position: Int) {
    // Fires within PRE_LOAD_BUFFER items of the end, e.g. at position 40 of 50; a null cursor (no
    // more pages) or a fetch in progress stops it.
    if (position >= itemCount - PRE_LOAD_BUFFER && nextCursor != null && !isFetchingNextPage) {
        loadNextPage(nextCursor!!)
    }
}

/**
 * Convenience function you can use to set the pagination on a recycler view.
 */
fun RecyclerView.setOnScrolledToListener(onScrolledTo: (Int) -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Other layout managers never report a position.
            if (layoutManager is LinearLayoutManager) {
                val childCount = layoutManager?.childCount ?: 0
                val firstVisible = (layoutManager as LinearLayoutManager)
                    .findFirstVisibleItemPosition()
                // First visible position plus visible child count is about one past the last
                // visible row, e.g. first 30 with 12 children reports 42.
                onScrolledTo(firstVisible + childCount)
            }
        }
    })
}
