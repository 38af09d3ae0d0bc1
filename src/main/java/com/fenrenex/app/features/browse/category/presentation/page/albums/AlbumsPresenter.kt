/*
 * Loads an artist's albums page by page from the API and pairs each album with its download state
 * from the local album collection, passing the results to the bound view. The view must be bound
 * before any load, because artistId and albumsCount are read from it. onSortByChanged must run
 * before loadNextPage, since reading the lateinit sortBy earlier throws. Each load merges one
 * snapshot of the collection with one API page and records the next cursor. It also keeps a live
 * collection subscription that pushes download-state changes to the view, and all subscriptions
 * sit in one CompositeDisposable cleared on unbind.
 */
package com.fenrenex.app.features.browse.category.presentation.page.albums

import com.fenrenex.app.common.data.downloads.PlaylistWithDownloadState
import com.fenrenex.app.common.data.downloads.usecases.GetPlaylistsWithDownloadStatus
import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.data.network.asRetrofitException
import com.fenrenex.app.common.domain.model.Playlist
import com.fenrenex.app.common.domain.model.toUiModel
import com.fenrenex.app.common.presentation.adapters.Paginated
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.downloads.repository.DownloadStatus
import com.fenrenex.app.features.Presenter
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import timber.log.Timber
import javax.inject.Inject

@PerView
class AlbumsPresenter @Inject constructor(
    private val getPlaylistsWithDownloadStatus: GetPlaylistsWithDownloadStatus,
    private val fenrenexAPIService: FenrenexAPIService,
    private val schedulerProvider: BaseSchedulerProvider
) : Presenter<AlbumsPresenter.View>, Paginated {
    private lateinit var view: View
    private val subscriptions = CompositeDisposable()

    /**
     * Set true when a load is subscribed and back to false on success or on error.
     */
    override var isFetchingNextPage: Boolean = false

    /**
     * Taken from each response's meta.cursor.next, so it becomes null when the API returns no next
     * cursor; also cleared on a network error.
     */
    override var nextCursor: String? = null

    private lateinit var sortBy: String

    /**
     * Delegates to the view, so reading it before bindView throws on the lateinit view.
     */
    override val itemCount
        get(): Int {
            return view.albumsCount
        }

    override fun bindView(view: View) {
        this.view = view
    }

    /**
     * clear() disposes the current subscriptions but leaves the container usable, so loads made
     * after a rebind still get tracked.
     */
    override fun unbindView() {
        subscriptions.clear()
    }

    /**
     * A null cursor requests the first page for the new sort order.
     */
    fun onSortByChanged(sortBy: String) {
        this.sortBy = sortBy
        loadAlbums(view.artistId, sortBy, null)
    }

    override fun loadNextPage(nextCursor: String) {
        val artistId = view.artistId
        val sortBy = this.sortBy
        loadAlbums(artistId, sortBy, nextCursor)
    }

    fun loadAlbums(artistId: String, sortBy: String, nextCursor: String?) {
        // take(1) makes combineLatest emit once per page; without it, every later collection
        // change would re-emit the page into addAlbums.
        val collectionAlbums = getPlaylistsWithDownloadStatus.invoke(Playlist.Type.ALBUM).take(1)

        // Requests pages of 50 albums.
        val artistsAlbums = fenrenexAPIService.getArtistAlbums(artistId, sortBy, 50, nextCursor)
            .doOnNext {
                this.nextCursor = it.meta.cursor?.next
            }
            .map { it.results.map { raw -> raw.toUiModel(Playlist.Type.ALBUM) } }

        subscriptions.add(
            Observable.combineLatest(
                collectionAlbums,
                artistsAlbums,
                BiFunction<List<PlaylistWithDownloadState>, List<Playlist>, List<PlaylistWithDownloadState>> { download, albums ->
                    val list = albums.map { album ->
                        val download = download.firstOrNull { it.playlist.id == album.id }
                        // An album whose id matches a collection entry takes that entry's download
                        // status; one with no match gets DownloadStatus.Unknown.
                        download?.let {
                            PlaylistWithDownloadState(
                                album,
                                download.downloadStatus
                            )
                        } ?: run {
                            PlaylistWithDownloadState(album, DownloadStatus.Unknown)
                        }
                    }
                    list
                }
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe {
                    // Runs on subscription, before any result, so the loading indicator shows and
                    // an earlier no-internet message is hidden.
                    isFetchingNextPage = true
                    view.showFetchingMore()
                    view.hideNoInternetError()
                }
                .subscribe(
                    {
                        isFetchingNextPage = false
                        view.hideFetchingMore()
                        view.addAlbums(it)
                    },
                    {
                        Timber.e(it)
                        isFetchingNextPage = false
                        view.hideFetchingMore()
                        // Turned into the Retrofit form so network failures can be told apart from
                        // other errors.
                        val e = it.asRetrofitException()
                        when {
                            e.isNetworkError -> {
                                // The cursor is cleared while the error shows; the retry reloads
                                // the failed page.
                                this.nextCursor = null
                                // Inside this lambda, nextCursor is the loadAlbums parameter, not
                                // the cleared field.
                                view.showNoInternetError {
                                    loadAlbums(artistId, sortBy, nextCursor)
                                }
                            }
                            else -> view.showError(e)
                        }
                    }
                )
        )

        // Stays subscribed with no take(1), so every collection emission reaches updateAlbums and
        // refreshes the download states already shown.
        subscriptions.add(
            getPlaylistsWithDownloadStatus.invoke(Playlist.Type.ALBUM)
                .compose(schedulerProvider.applyDefaultSchedulers())
                .subscribe(
                    view::updateAlbums,
                    { Timber.e(it) }
                )
        )
    }

    /**
     * artistId and albumsCount are read by the presenter when it loads pages and reports
     * itemCount.
     */
    interface View : Presenter.View {
        val albumsCount: Int

        val artistId: String

        fun addAlbums(albums: List<PlaylistWithDownloadState>)

        fun showFetchingMore()
        fun hideFetchingMore()
        fun hideNoInternetError()
        fun showNoInternetError(onRetryClickListener: () -> Unit)
        fun updateAlbums(albums: List<PlaylistWithDownloadState>)
    }
}
