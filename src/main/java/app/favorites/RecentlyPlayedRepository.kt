/*
 * Suspending wrapper that fetches recently played items from its API with a limit of 20.
 */
package app.favorites

import network.api.RecentlyPlayedApi

class RecentlyPlayedRepository(
    private val recentlyPlayedApi: RecentlyPlayedApi
) {

    suspend fun fetchRecentlyPlayed() = recentlyPlayedApi.fetchRecentlyPlayed(limit = 20)

    companion object
}
