/*
 * Drives a search screen: each text change either resets the view to its initial state or runs a
 * search off the main thread and renders the results or an error. It also reports analytics for
 * opening, closing, empty results and each selected result. Two pieces of state are shared across
 * calls. The single subscription is disposed before every new request, so only the latest query's
 * response reaches the view. The successful flag is reset when the screen becomes visible, set by
 * any selection, and reported on close. bindView must run before any other method, since every
 * method reads the lateinit view.
 */
package com.fenrenex.app.search

import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.analytics.model.SearchClosedAnalyticsData
import com.fenrenex.app.analytics.model.SearchCompletedAnalyticsData
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.model.Artist
import com.fenrenex.app.model.discover.DiscoverItemType
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.network.asRetrofitException
import com.fenrenex.app.search.data.SearchResult
import com.fenrenex.app.search.data.WorkSearchResult
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@PerView
class SearchPresenter @Inject constructor(
    private val fenrenexAPIService: FenrenexAPIService,
    private val analyticsTracker: BaseAnalyticsTracker,
    private val schedulerProvider: BaseSchedulerProvider
) : Presenter<SearchPresenter.View> {

    /**
     * Holds the in-flight search; it is disposed on a short query, on a new query and on unbind.
     */
    private var subscription: Disposable? = null
    /**
     * Tells the close event whether the user picked a result during this visible session.
     */
    private var successful = false
    private lateinit var view: View

    override fun bindView(view: View) {
        this.view = view
    }

    override fun unbindView() {
        // Disposing stops a pending response from calling back into a view that is going away.
        subscription?.dispose()
    }

    fun onViewBecameVisible() {
        // Resets the flag so each visible session reports its own outcome.
        successful = false
        analyticsTracker.trackSearchOpened()
    }

    fun onViewBecameInvisible() {
        // Reports the counters the view holds at the moment of closing, together with whether a
        // result was picked.
        analyticsTracker.trackSearchClosed(buildSearchClosedAnalyticsData(view.resultsCounters), successful)
    }

    fun onSearchQueryChanged() {
        // Queries of up to two characters don't trigger a search.
        if (view.searchFieldInput.length <= 2) {
            // Cancels a pending longer query, so that deleting back from "bach" to "ba" is not
            // overwritten by the late "bach" results.
            subscription?.dispose()
            view.hideProgress()
            view.showInitialState()
        } else {
            // Progress shows only when coming from the initial state, so results already on screen
            // stay visible while the next query loads.
            if (view.isInitialState) {
                view.showProgress()
            }
            view.hideInitialState()
            view.hideNoInternetError()
            // Typing "bac" and then "bach" disposes the "bac" request, so only "bach" results are
            // rendered.
            subscription?.dispose()
            // The request runs on the io scheduler and the callbacks run on the ui scheduler, so
            // all view calls happen on the UI thread.
            subscription = fenrenexAPIService.search(view.searchFieldInput)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnTerminate {
                    // Runs on both success and error, so progress never stays visible after a
                    // request ends.
                    view.hideProgress()
                    view.hideInitialState()
                }
                .subscribe({ result ->
                    if (result.isEmpty()) {
                        analyticsTracker.trackSearchNoResults(view.searchFieldInput)
                    }
                    view.showResults(result)
                }, { error ->
                    val retrofitException = error.asRetrofitException()
                    // Network failures get a retry that reruns this method with whatever the field
                    // holds then; other failures go to showError.
                    if (retrofitException.isNetworkError) {
                        view.showNoInternetError { onSearchQueryChanged() }
                    } else {
                        view.showError(retrofitException)
                    }
                })
        }
    }

    fun onArtistResultSelected(position: Int, artist: Artist, isTopHit: Boolean) {
        successful = true
        // A null functions list, or one without "composer", counts as a performer.
        if (artist.functions?.contains("composer") == true) {
            analyticsTracker.trackSearchResultSelected(buildSearchCompletedAnalyticsData(
                    artist.id, position, "Composer", "artists", isTopHit, view.resultsCounters))
        } else {
            analyticsTracker.trackSearchResultSelected(buildSearchCompletedAnalyticsData(
                    artist.id, position, "Performer", "artists", isTopHit, view.resultsCounters))
        }
        view.startArtistActivity(artist)
    }

    fun onAlbumResultSelected(position: Int, albumId: String, isTopHit: Boolean) {
        successful = true
        analyticsTracker.trackSearchResultSelected(buildSearchCompletedAnalyticsData(
                albumId, position, "Album", "albums", isTopHit, view.resultsCounters))
        view.startPlaylistActivity(albumId, DiscoverItemType.ALBUM)
    }

    fun onPlaylistResultSelected(position: Int, playlistId: String, isTopHit: Boolean) {
        successful = true
        analyticsTracker.trackSearchResultSelected(buildSearchCompletedAnalyticsData(
                playlistId, position, "Playlist", "playlists", isTopHit, view.resultsCounters))
        view.startPlaylistActivity(playlistId, DiscoverItemType.PLAYLIST)
    }

    fun onCompositionResultSelected(position: Int, work: WorkSearchResult, isTopHit: Boolean) {
        successful = true
        analyticsTracker.trackSearchResultSelected(buildSearchCompletedAnalyticsData(
                work.id, position, "Work", "works", isTopHit, view.resultsCounters))
        view.startCompositionActivity(work)
    }

    fun onRecordingResultSelected(position: Int, recordingId: String, composerId: String, isTopHit: Boolean) {
        successful = true
        analyticsTracker.trackSearchResultSelected(buildSearchCompletedAnalyticsData(
                recordingId, position, "Recording", "recordings", isTopHit, view.resultsCounters))
        view.startRecordingActivity(recordingId, composerId)
    }

    /**
     * The section becomes "tophits" whenever isTopHit is true; a null isTopHit counts as false. A
     * null id is sent as the text "null". For example, an album at position 3 flagged as a top hit
     * yields section "tophits" and type "Album".
     */
    private fun buildSearchCompletedAnalyticsData(selectedId: String? = null,
                                                  selectedPosition: Int,
                                                  selectedType: String,
                                                  section: String,
                                                  isTopHit: Boolean? = null,
                                                  searchResultCounters: SearchResultCounters): SearchCompletedAnalyticsData {
        return SearchCompletedAnalyticsData(term = view.searchFieldInput,
                numResults = searchResultCounters.resultsCount,
                numArtists = searchResultCounters.artistResultsCount,
                numRecordings = searchResultCounters.recordingResultsCount,
                numWorks = searchResultCounters.workResultsCount,
                numAlbums = searchResultCounters.albumResultsCount,
                numPlaylists = searchResultCounters.playlistResultsCount,
                position = selectedPosition,
                section = if (isTopHit ?: false) {
                    "tophits"
                } else {
                    section
                },
                selectedId = selectedId ?: "null",
                selectedType = selectedType)
    }

    /**
     * Reuses the same counters as the selection event, but records no selected item.
     */
    private fun buildSearchClosedAnalyticsData(searchResultCounters: SearchResultCounters): SearchClosedAnalyticsData {
        return SearchClosedAnalyticsData(term = view.searchFieldInput,
                totalResults = searchResultCounters.resultsCount,
                artistsResults = searchResultCounters.artistResultsCount,
                recordingResults = searchResultCounters.recordingResultsCount,
                workResults = searchResultCounters.workResultsCount,
                albumResults = searchResultCounters.albumResultsCount,
                playListResults = searchResultCounters.playlistResultsCount)
    }

    /**
     * Exposes the screen state that the presenter reads and the actions it triggers.
     */
    interface View : Presenter.View {
        val searchFieldInput: String
        fun showResults(searchResult: SearchResult)
        fun showProgress()
        fun hideProgress()
        fun showInitialState()
        fun hideInitialState()
        fun showEmptyResultView()
        fun hideEmptyResultView()
        fun startArtistActivity(artist: Artist)
        fun startPlaylistActivity(contentId: String, type: DiscoverItemType)
        fun startCompositionActivity(work: WorkSearchResult)
        fun startRecordingActivity(recordingId: String, composerId: String)
        fun showNoInternetError(onRetryClickListener: () -> Unit)
        /**
         * Read only to decide whether a new query shows progress.
         */
        val isInitialState: Boolean
        fun hideNoInternetError()
        /**
         * Read at selection and at close to fill the analytics counts.
         */
        val resultsCounters: SearchResultCounters
    }

}
