package app.favorites

import network.api.PagedApi

/**
 * Passes every call straight to PagedApi and adds no caching or retry.
 */
class PagedApiRepository(private val api: PagedApi) {
    suspend fun fetchPage(cursor: Int) = api.fetchPage(cursor)

    suspend fun fetchAll() = api.fetchAll()
}
