/*
 * Turns a stream of search-screen UI events into screen states and navigation destinations. bind
 * shares the incoming events among three consumers: selection handling (save, then navigate),
 * analytics tracking, and query searching. Search results, recent and popular searches, and
 * connectivity updates are merged and folded by the reducer from reduce() into State values
 * published on states. unbind disposes every subscription made by bind or by selection saves.
 */
package com.fenrenex.app.features.search.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenrenex.app.common.domain.model.Playlist
import com.fenrenex.app.common.domain.usecases.connection.GetConnectivityUpdates
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.search.SearchScreen
import com.fenrenex.app.features.search.SearchScreenContract.Destination
import com.fenrenex.app.features.search.SearchScreenContract.Destination.ArtistScreen
import com.fenrenex.app.features.search.SearchScreenContract.Destination.CompositionScreen
import com.fenrenex.app.features.search.SearchScreenContract.Destination.PlaylistScreen
import com.fenrenex.app.features.search.SearchScreenContract.Destination.RecordingScreen
import com.fenrenex.app.features.search.SearchScreenContract.Result.ConnectionResult
import com.fenrenex.app.features.search.SearchScreenContract.Result.SearchResult
import com.fenrenex.app.features.search.SearchScreenContract.State
import com.fenrenex.app.features.search.SearchScreenContract.UiEvent
import com.fenrenex.app.features.search.SearchScreenContract.UiEvent.AlbumSelected
import com.fenrenex.app.features.search.SearchScreenContract.UiEvent.ArtistSelected
import com.fenrenex.app.features.search.SearchScreenContract.UiEvent.CompositionSelected
import com.fenrenex.app.features.search.SearchScreenContract.UiEvent.PlaylistSelected
import com.fenrenex.app.features.search.SearchScreenContract.UiEvent.RecordingSelected
import com.fenrenex.app.features.search.SearchScreenContract.UiEvent.SearchQueryChanged
import com.fenrenex.app.features.search.analytics.TrackSearchScreen
import com.fenrenex.app.features.search.domain.model.SearchItem
import com.fenrenex.app.features.search.domain.usecases.DoSearch
import com.fenrenex.app.features.search.domain.usecases.GetRecentAndPopularSearches
import com.fenrenex.app.features.search.domain.usecases.SaveSearch
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import timber.log.Timber
import javax.inject.Inject

@SearchScreen
class SearchViewModel @Inject constructor(
  private val recentAndPopularSearches: GetRecentAndPopularSearches,
  private val doSearch: DoSearch,
  private val saveSearch: SaveSearch,
  private val trackSearchScreen: TrackSearchScreen,
  private val getConnectivityUpdates: GetConnectivityUpdates,
  private val scheduler: BaseSchedulerProvider
) {

  private val _states = MutableLiveData<State>()
  val states: LiveData<State>
    get() = _states

  private val _destinations = MutableLiveData<Destination>()
  val destinations: LiveData<Destination>
    get() = _destinations

  private var disposables = CompositeDisposable()

  fun bind(uiEvents: Observable<UiEvent>) {
    // share() gives all subscribers one upstream subscription to uiEvents, so the source is not
    // subscribed three times; a subscriber that attaches later misses events already emitted.
    val sharedUiEvents = uiEvents.share()

    disposables.add(sharedUiEvents.subscribe { handleUiEvent(it) })
    disposables.add(sharedUiEvents.subscribe { trackSearchScreen(it) })

    // merge interleaves the three sources, so the reducer receives search results, recent and
    // popular searches and connection changes in arrival order.
    val results = Observable.merge(
      searchResults(sharedUiEvents),
      recentAndPopularSearches(),
      getConnectivityUpdates()
        .map { ConnectionResult(it) }
    )

    val initialState = State.initialState
    val reduce = reduce()
    // scan emits initialState first, then reduce(previous, result) for each result. For example,
    // one SearchResult after start gives two states: initialState, then the reduced one. Setting
    // LiveData.value is only allowed on the main thread, so the applied schedulers must deliver
    // there.
    disposables.add(
      results.scan(initialState, BiFunction(reduce))
        .compose(scheduler.applyDefaultSchedulers())
        .subscribe { _states.value = it }
    )
  }

  private fun handleUiEvent(event: UiEvent) {
    // Persists the selected item and runs block once it has been saved
    fun saveSearchItemAndThen(item: SearchItem, block: () -> Unit): Boolean {
      return disposables.add(
        saveSearch(item)
          .compose(scheduler.applyDefault())
          .subscribe(
            Action { block.invoke() },
            Consumer<Throwable> {
              // The block also runs after a failed save, so a save error is only logged and never
              // blocks navigation.
              Timber.e(it, "Error happened when saving search item")
              block.invoke()
            }
          )
      )
    }

    val goTo = { navigation: Destination ->
      _destinations.value = navigation
    }

    // Each selection saves its item before navigating. Other events, such as SearchQueryChanged,
    // need nothing here because searchResults handles them.
    when (event) {
      is AlbumSelected -> {
        saveSearchItemAndThen(event.item) {
          goTo(PlaylistScreen(event.albumId, Playlist.Type.ALBUM))
        }
      }
      is ArtistSelected -> {
        saveSearchItemAndThen(event.item) { goTo(ArtistScreen(event.item.id, event.item.name, event.item.kind)) }
      }
      is PlaylistSelected -> {
        saveSearchItemAndThen(event.item) { goTo(PlaylistScreen(event.playlistId, Playlist.Type.PLAYLIST)) }
      }
      is CompositionSelected -> {
        saveSearchItemAndThen(event.item) {
          goTo(CompositionScreen(event.item.id, event.item.title, event.item.firstComposer.id, event.item.composers))
        }
      }
      is RecordingSelected -> {
        saveSearchItemAndThen(event.item) { goTo(RecordingScreen(event.recordingId, event.composerId)) }
      }
      else -> Unit
    }
  }

  /**
   * switchMap disposes the previous search when a new query arrives, so only the latest query
   * reaches the reducer. Typing "a" then "ab" quickly drops the results for "a".
   */
  private fun searchResults(events: Observable<UiEvent>): Observable<SearchResult> {
    return events
      .filter { it is SearchQueryChanged }
      .cast(SearchQueryChanged::class.java)
      .switchMap { doSearch(it.query) }
  }

  /**
   * clear() disposes everything but leaves the container usable, so bind can be called again
   * afterwards.
   */
  fun unbind() = disposables.clear()
}
