/*
 * Suspending passthroughs to the mood API: one page by cursor, or everything.
 */
package app.favorites

import network.api.MoodApi

class PagedApiRepository(private val api: MoodApi) {
    suspend fun fetchPage(cursor: Int) = api.getMoodPlaylist(cursor)

    suspend fun fetchAll() = api.fetchMoods()
}
