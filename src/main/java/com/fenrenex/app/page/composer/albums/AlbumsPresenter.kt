/*
 * Loads an artist's albums page by page and tags each with the download state of the matching
 * album in the user's collection. bindView must run before anything else, and onSortByChanged must
 * run before loadNextPage, because view and sortBy are lateinit. Each load joins one snapshot of
 * the collection with one API page of 50. It then updates the cursor and the fetching flag that
 * Paginated reads, and hands the result to the view. A second, debounced stream keeps download
 * states current.
 */
package com.fenrenex.app.page.composer.albums

import com.fenrenex.app.common.Paginated
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.data.model.Playlist
import com.fenrenex.app.data.model.toUiModel
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.downloads.PlaylistWithDownloadState
import com.fenrenex.app.downloads.service.DownloadService
import com.fenrenex.app.downloads.service.DownloadState
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.network.asRetrofitException
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@PerView
class AlbumsPresenter @Inject constructor(
    private val fenrenexAPIService: FenrenexAPIService,
    private val downloadService: DownloadService,
    private val schedulerProvider: BaseSchedulerProvider
) : Presenter<AlbumsPresenter.View>, Paginated {

    private lateinit var view: View
    /**
     * Holds both streams of every load, and clear disposes them but leaves the container usable
     * for later loads.
     */
    private val subscriptions = CompositeDisposable()

    /**
     * Taken from each page's meta cursor, and set to null after a network error, so null means no
     * next page is known.
     */
    override var nextCursor: String? = null
    override var isFetchingNextPage: Boolean = false
    private lateinit var sortBy: String

    /**
     * Paging counts what the view already shows, not what the presenter has fetched.
     */
    override fun getItemCount() = view.albumsCount

    override fun bindView(view: View) {
        this.view = view
    }

    override fun unbindView() {
        subscriptions.clear()
    }

    /**
     * A null cursor requests the first page for the new sort.
     */
    fun onSortByChanged(sortBy: String) {
        this.sortBy = sortBy
        loadAlbums(view.artistId, sortBy, null)
    }

    override fun loadNextPage(nextCursor: String) {
        loadAlbums(view.artistId, sortBy, nextCursor)
    }

    /**
     * firstOrError takes only the collection's current snapshot, so combineLatest emits once per
     * page, not on every collection change.
     */
    fun loadAlbums(id: String, filter: String, cursor: String?) {
        subscriptions.add(
            Observable.combineLatest(
                downloadService.getCollectionPlaylistsWithDownloadState(Playlist.Type.ALBUM)
                    .firstOrError()
                    .toObservable(),
                fenrenexAPIService.getArtistAlbums(id, filter, 50, cursor)
                    .doOnNext { result -> nextCursor = result.meta.cursor?.next }
                    .map { result -> result.results.map { it.toUiModel(Playlist.Type.ALBUM) } },
                BiFunction<List<PlaylistWithDownloadState>, List<Playlist>, List<PlaylistWithDownloadState>> { collection, artistsAlbums ->
                    artistsAlbums.map { album ->
                        val playlist = collection.firstOrNull { element ->
                            element.playlist.id == album.id
                        }

                        // if album is in collection, take over its download state
                        if (playlist != null) {
                            return@map PlaylistWithDownloadState(album, playlist.downloadState)
                        }

                        // For example, if a page has album ids a and b and only a is in the
                        // collection, a keeps the collection's state and b gets UNKNOWN.
                        PlaylistWithDownloadState(album, DownloadState.UNKNOWN)
                    }
                }
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe {
                    // Set at subscription, before the request runs, so the flag stays true for the
                    // whole fetch until doOnTerminate clears it.
                    isFetchingNextPage = true
                    view.showFetchingMore()
                    view.hideNoInternetError()
                }
                .doOnTerminate {
                    isFetchingNextPage = false
                    view.hideFetchingMore()
                }
                .subscribe(
                    { albums ->
                        view.addAlbums(albums)
                    },
                    { e ->
                        Timber.e(e)
                        val exception = e.asRetrofitException()
                        if (exception.isNetworkError) {
                            // Dropping the cursor stops paging, and the retry reloads the
                            // failed page.
                            nextCursor = null
                            view.showNoInternetError {
                                loadAlbums(id, filter, cursor)
                            }
                        } else {
                            view.showError(exception)
                        }
                    }
                )
        )

        // This stream stays subscribed and passes on the latest collection list only after 500 ms
        // with no new emission, so rapid download changes cause fewer view updates.
        subscriptions.add(
            downloadService.getCollectionPlaylistsWithDownloadState(Playlist.Type.ALBUM)
                .debounce(500, TimeUnit.MILLISECONDS, schedulerProvider.io())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { albumsFromCollection ->
                        view.updateAlbums(albumsFromCollection)
                    },
                    { Timber.e(it) }
                )
        )
    }

    /**
     * Supplies the artist id and current album count, and receives new pages, download-state
     * updates, and loading and error indicators.
     */
    interface View : Presenter.View {
        val artistId: String
        val albumsCount: Int

        fun addAlbums(albums: List<PlaylistWithDownloadState>)

        fun updateAlbums(albums: List<PlaylistWithDownloadState>)

        fun showFetchingMore()

        fun hideFetchingMore()

        fun showNoInternetError(onRetryClickListener: () -> Unit)

        fun hideNoInternetError()
    }
}
