/*
 * Turns search screen UI events into analytics calls on the injected tracker. Each call to invoke
 * first updates the shared successful flag: showing the view resets it, and any result selection
 * sets it. It then reports the event: screen opened, screen closed (with the result counters,
 * query and flag), or a selected result built by buildSearchCompletedAnalyticsData. Because the
 * flag lives across calls, a selection made between ViewBecameVisible and ViewBecameInvisible is
 * what marks the closed search as successful. trackSearchNoResults skips this path and forwards
 * straight to the tracker.
 */
package com.fenrenex.app.features.search.analytics

import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.features.search.SearchScreen
import com.fenrenex.app.features.search.SearchScreenContract.UiEvent
import com.fenrenex.app.features.search.SearchScreenContract.UiEvent.AlbumSelected
import com.fenrenex.app.features.search.SearchScreenContract.UiEvent.ArtistSelected
import com.fenrenex.app.features.search.SearchScreenContract.UiEvent.CompositionSelected
import com.fenrenex.app.features.search.SearchScreenContract.UiEvent.PlaylistSelected
import com.fenrenex.app.features.search.SearchScreenContract.UiEvent.RecordingSelected
import com.fenrenex.app.features.search.SearchScreenContract.UiEvent.ViewBecameInvisible
import com.fenrenex.app.features.search.SearchScreenContract.UiEvent.ViewBecameVisible
import javax.inject.Inject

@SearchScreen
class TrackSearchScreen @Inject constructor(
    private val analyticsTracker: BaseAnalyticsTracker,
) {

    /**
     * True once any result has been selected since the view last became visible; it is read only
     * when the close event is reported and is not reset there, so a repeated close without a
     * reopen reports the same value.
     */
    private var successful = false

    /**
     * Handles each UI event in two passes, so the flag is already current when the second pass
     * reads it.
     */
    operator fun invoke(event: UiEvent) {
        // Only the flag changes here; events such as ViewBecameInvisible fall to else and leave it
        // as it is.
        when (event) {
            // A new visit starts unsuccessful, so a selection from an earlier visit does not count
            // for the next close.
            ViewBecameVisible -> successful = false

            is AlbumSelected,
            is ArtistSelected,
            is CompositionSelected,
            is PlaylistSelected,
            is RecordingSelected,
                ->
                successful = true

            else -> Unit
        }

        // All selection branches pass the event's counters and raw field input; they differ only
        // in the id source and the type label.
        when (event) {
            ViewBecameVisible -> {
                analyticsTracker.trackSearchOpened()
            }

            is ViewBecameInvisible -> {
                // Sends the counters and query carried by the close event, together with whether a
                // selection happened during this visit.
                analyticsTracker.trackSearchClosed(
                    buildSearchClosedAnalyticsData(
                        searchResultCounters = event.counters,
                        query = event.query,
                    ),
                    successful = successful,
                )
            }

            is AlbumSelected -> analyticsTracker.trackSearchResultSelected(
                buildSearchCompletedAnalyticsData(
                    selectedId = event.albumId,
                    selectedPosition = event.position,
                    selectedType = "Album",
                    section = event.item.section.name,
                    isTopHit = event.isTopHit,
                    searchResultCounters = event.searchResultCounters,
                    searchFieldQuery = event.searchFieldInput,
                ),
            )

            is ArtistSelected -> {
                // The functions list may be null, and comparing with true treats null the same as
                // a list without "composer", so both cases are labelled "Performer".
                if (event.item.functions?.contains("composer") == true) {
                    analyticsTracker.trackSearchResultSelected(
                        buildSearchCompletedAnalyticsData(
                            selectedId = event.item.id,
                            selectedPosition = event.position,
                            selectedType = "Composer",
                            section = event.item.section.name,
                            isTopHit = event.isTopHit,
                            searchResultCounters = event.searchResultCounters,
                            searchFieldQuery = event.searchFieldInput,
                        ),
                    )
                } else {
                    analyticsTracker.trackSearchResultSelected(
                        buildSearchCompletedAnalyticsData(
                            selectedId = event.item.id,
                            selectedPosition = event.position,
                            selectedType = "Performer",
                            section = event.item.section.name,
                            isTopHit = event.isTopHit,
                            searchResultCounters = event.searchResultCounters,
                            searchFieldQuery = event.searchFieldInput,
                        ),
                    )
                }
            }

            is CompositionSelected -> analyticsTracker.trackSearchResultSelected(
                buildSearchCompletedAnalyticsData(
                    selectedId = event.item.id,
                    selectedPosition = event.position,
                    selectedType = "Work",
                    section = event.item.section.name,
                    isTopHit = event.isTopHit,
                    searchResultCounters = event.searchResultCounters,
                    searchFieldQuery = event.searchFieldInput,
                ),
            )

            is PlaylistSelected -> analyticsTracker.trackSearchResultSelected(
                buildSearchCompletedAnalyticsData(
                    selectedId = event.playlistId,
                    selectedPosition = event.position,
                    selectedType = "Playlist",
                    section = event.item.section.name,
                    isTopHit = event.isTopHit,
                    searchResultCounters = event.searchResultCounters,
                    searchFieldQuery = event.searchFieldInput,
                ),
            )

            is RecordingSelected -> analyticsTracker.trackSearchResultSelected(
                buildSearchCompletedAnalyticsData(
                    selectedId = event.recordingId,
                    selectedPosition = event.position,
                    selectedType = "Recording",
                    section = event.item.section.name,
                    isTopHit = event.isTopHit,
                    searchResultCounters = event.searchResultCounters,
                    searchFieldQuery = event.searchFieldInput,
                ),
            )
            else -> Unit
        }
    }

    /**
     * Passes the input straight through and never touches the successful flag.
     */
    fun trackSearchNoResults(searchFieldInput: String) {
        analyticsTracker.trackSearchNoResults(searchFieldInput)
    }

    /**
     * Copies each per-type count from the counters and uses the query as the search term.
     */
    private fun buildSearchClosedAnalyticsData(
        searchResultCounters: SearchResultCounters,
        query: String
    ) = SearchClosedAnalyticsData(
        searchTerm = query,
        resultsCount = searchResultCounters.resultsCount,
        artistResultsCount = searchResultCounters.artistResultsCount,
        recordingResultsCount = searchResultCounters.recordingResultsCount,
        workResultsCount = searchResultCounters.workResultsCount,
        albumResultsCount = searchResultCounters.albumResultsCount,
        playlistResultsCount = searchResultCounters.playlistResultsCount,
    )

    /**
     * Maps one selection onto the completed-search payload; the id and the top-hit flag are
     * optional.
     */
    private fun buildSearchCompletedAnalyticsData(
        selectedId: String? = null,
        selectedPosition: Int,
        selectedType: String,
        section: String,
        isTopHit: Boolean? = null,
        searchResultCounters: SearchResultCounters,
        searchFieldQuery: String,
    ): SearchCompletedAnalyticsData {
        // The section is replaced only when isTopHit is true: for example true with section
        // "ARTISTS" gives "tophits", while false or null keeps "ARTISTS".
        val sectionName = isTopHit?.let {
            if (it) {
                "tophits"
            } else {
                section
            }
        } ?: section

        // A missing selectedId is sent as the literal text "null" rather than as a null value.
        return SearchCompletedAnalyticsData(
            searchTerm = searchFieldQuery,
            resultsCount = searchResultCounters.resultsCount,
            artistResultsCount = searchResultCounters.artistResultsCount,
            recordingResultsCount = searchResultCounters.recordingResultsCount,
            workResultsCount = searchResultCounters.workResultsCount,
            albumResultsCount = searchResultCounters.albumResultsCount,
            playlistResultsCount = searchResultCounters.playlistResultsCount,
            selectedPosition = selectedPosition,
            section = sectionName,
            selectedId = selectedId ?: "null",
            selectedType = selectedType,
        )
    }
}
