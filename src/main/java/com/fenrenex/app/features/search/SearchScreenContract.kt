/*
 * Holds the data types for a search screen: an immutable State snapshot whose fields all have
 * defaults, Result variants that each update part of that state, UiEvent variants for user input,
 * and Destination variants naming the screens that can be opened. Every selection event carries
 * the chosen item together with its list position, a top-hit flag, the result counters and the raw
 * search field text, so each selection arrives with its full context.
 */
package com.fenrenex.app.features.search

import com.fenrenex.app.common.data.model.Person
import com.fenrenex.app.common.domain.model.Playlist
import com.fenrenex.app.features.search.analytics.SearchResultCounters
import com.fenrenex.app.features.search.domain.model.SearchItem
import com.fenrenex.app.features.search.domain.model.SearchResults

interface SearchScreenContract {
    /**
     * State of the search screen: loading and connectivity flags, the current search results
     * and the recent/popular items.
     */
    data class State(
        val isLoading: Boolean = false,
        val zeroResultsFound: Boolean = false,
        val searchResults: SearchResults = SearchResults(),
        val recentPopularResults: RecentPopularResults = RecentPopularResults(),
        val noInternet: Boolean = false,
    ) {
        /**
         * Recent and popular search items
         */
        data class RecentPopularResults(
            val items: List<SearchItem> = emptyList(),
        )

        /**
         * initialState is State() with every default: not loading, no zero-results flag, empty
         * search results, an empty recent/popular list and noInternet false. Because State is an
         * immutable data class, copy() calls on it return new instances and leave this value
         * unchanged.
         */
        companion object {
            val initialState = State()
        }
    }

    /**
     * All possible changes of the state.
     */
    sealed class Result {
        /**
         * Result carrying the recent and popular search items
         */
        data class RecentPopularSearchResult(val data: State.RecentPopularResults) : Result()

        /**
         * Result of the search action
         */
        data class SearchResult(
            val isLoading: Boolean = false,
            val searchResults: SearchResults = SearchResults(),
            val zeroResultsFound: Boolean = false,
        ) : Result()

        /**
         * Used to indicate the internet connectivity status
         */
        data class ConnectionResult(val isOn: Boolean) : Result()
    }

    /**
     * Each Destination variant carries only the ids and strings needed to open its target screen.
     */
    sealed class Destination {

        data class PlaylistScreen(
            val contentId: String,
            val type: Playlist.Type,
        ) : Destination()

        data class ArtistScreen(
            val id: String,
            val name: String,
            val kind: String,
        ) : Destination()

        /**
         * firstComposer is a separate string from the composers list. Nothing here requires it to
         * match the list's first entry.
         */
        data class CompositionScreen(
            val workId: String,
            val workTitle: String,
            val firstComposer: String,
            val composers: List<Person>,
        ) : Destination()

        /**
         * A recording is opened by both its own id and a composer id, the same pair that
         * RecordingSelected carries.
         */
        data class RecordingScreen(
            val recordingId: String,
            val composerId: String,
        ) : Destination()
    }

    /**
     * All possible user interactions
     */
    sealed class UiEvent {
        /**
         * Triggered when the search query changes
         */
        data class SearchQueryChanged(val query: String) : UiEvent()

        /**
         * Triggered when user selects a certain content item from search results (artist, album)
         */
        data class ArtistSelected(
            val item: SearchItem.ArtistSearchItem,
            val position: Int,
            val isTopHit: Boolean,
            val searchResultCounters: SearchResultCounters,
            val searchFieldInput: String,
        ) : UiEvent()

        /**
         * Album, playlist and recording selections carry an explicit id alongside the item, while
         * artist and composition selections do not. Nothing here checks that the id matches the
         * item.
         */
        data class AlbumSelected(
            val item: SearchItem.AlbumSearchItem,
            val position: Int,
            val albumId: String,
            val isTopHit: Boolean,
            val searchResultCounters: SearchResultCounters,
            val searchFieldInput: String,
        ) : UiEvent()

        data class PlaylistSelected(
            val item: SearchItem.PlaylistSearchItem,
            val position: Int,
            val playlistId: String,
            val isTopHit: Boolean,
            val searchResultCounters: SearchResultCounters,
            val searchFieldInput: String,
        ) : UiEvent()

        data class RecordingSelected(
            val item: SearchItem.RecordingSearchItem,
            val position: Int,
            val recordingId: String,
            val composerId: String,
            val isTopHit: Boolean,
            val searchResultCounters: SearchResultCounters,
            val searchFieldInput: String,
        ) : UiEvent()

        data class CompositionSelected(
            val item: SearchItem.WorkSearchItem,
            val position: Int,
            val isTopHit: Boolean,
            val searchResultCounters: SearchResultCounters,
            val searchFieldInput: String
        ) : UiEvent()

        /**
         * This is an object rather than a data class because it carries no data.
         */
        object ViewBecameVisible : UiEvent()

        /**
         * Carries the counters and query as they stood when the view was hidden.
         */
        data class ViewBecameInvisible(
            val counters: SearchResultCounters,
            val query: String,
        ) : UiEvent()
    }
}
