/*
 * Runs a search and turns its first finished outcome into media browser items. The use case's
 * operation flow is wrapped so Progress updates are dropped; first() then takes the next outcome
 * and stops collecting. A success keeps only top hits of four kinds plus up to four artists,
 * playlists, albums and works, maps them in that order, and reports the counts to analytics; any
 * other outcome yields an empty list.
 */
package search

import android.support.v4.media.MediaBrowserCompat
import app.automedia.AutoMediaItemMapper
import app.device.AnalyticsTracker
import com.fenrenex.core.Operation
import domain.search.SearchResult
import domain.search.SearchResultKind
import domain.search.SearchUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class SearchResultsMapper(
    private val getSearchResultUseCase: SearchUseCase,
    private val mapper: AutoMediaItemMapper,
    private val analyticsTracker: AnalyticsTracker
) {
    companion object {
        /**
         * Top hits of any other kind are left out of the results.
         */
        private val searchableTypes = listOf(
            SearchResultKind.Album, SearchResultKind.Playlist, SearchResultKind.Person, SearchResultKind.Work
        )
    }

    suspend fun search(query: String): List<MediaBrowserCompat.MediaItem> {
        // If the flow completes having emitted only Progress values, first() throws instead of
        // returning.
        val filtered = OperationFilteringFlow(getSearchResultUseCase.search(query)).first()
        // Non-success outcomes return an empty list without reporting anything to analytics.
        return when(filtered) {
            is Operation.Success -> toSearchResults(filtered.value)
            else -> emptyList()
        }
    }

    private fun toSearchResults(result: SearchResult): List<MediaBrowserCompat.MediaItem> {
        val topHits = result.topHits.filter { it.kind in searchableTypes }
        val artists = result.artists.items.take(4)
        val playlists = result.playlists.take(4)
        val albums = result.albums.take(4)
        val works = result.works.take(4)

        // The concatenation order fixes the display order; works are mapped with the recording
        // mapper.
        val mediaItems = topHits.map(mapper::topHitToAutoItem) +
                artists.map(mapper::artistToAutoItem) +
                playlists.map(mapper::playlistToAutoItem) +
                albums.map(mapper::albumToAutoItem) +
                works.map(mapper::recordingToAutoItem)

        // The total is the sum of the kept items, e.g. 2 top hits plus 4, 3, 0 and 1 gives 10;
        // note the per-type arguments follow artists, works, albums, playlists.
        analyticsTracker.trackSearchResults(result.query, topHits.size + artists.size + playlists.size + albums.size + works.size, artists.size, works.size, albums.size, playlists.size)
        return mediaItems.map(mapper::toMediaItem)
    }


    /**
     * Passes collection straight through to the wrapped flow, only swapping in a collector that
     * skips Progress.
     */
    private class OperationFilteringFlow<T>(private val flow: Flow<Operation<Unit, T, Unit>>) : Flow<Operation<Unit, T, Unit>> {
        override suspend fun collect(collector: FlowCollector<Operation<Unit, T, Unit>>) {
            flow.collect(FilteringCollector(collector))
        }

        /**
         * Every value except Progress is forwarded unchanged, in arrival order.
         */
        private class FilteringCollector<T>(private val collector: FlowCollector<Operation<Unit, T, Unit>>) : FlowCollector<Operation<Unit, T, Unit>> {
            override suspend fun emit(value: Operation<Unit, T, Unit>) {
                if (value !is Operation.Progress) {
                    collector.emit(value)
                }
            }
        }
    }

}
