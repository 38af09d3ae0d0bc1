package app.recentlyplayed

import com.fenrenex.models.domain.DomainRecentlyPlayedItem

/**
 * What RecentlyPlayedFetcher emits on success: the items of the list, in the backend's order.
 */
data class RecentlyPlayedSuccess(val items: List<DomainRecentlyPlayedItem>)
