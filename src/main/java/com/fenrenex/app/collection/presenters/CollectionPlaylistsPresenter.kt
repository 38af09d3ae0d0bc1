/*
 * Drives a screen that lists the collection's playlists of one type together with their download
 * state. bindView stores the view and subscribes to the download-state list. That list is queried
 * once directly and again after each Wi-Fi update. Each result refreshes the list, the play-all
 * content and the play-all button. All of this work is held in one CompositeDisposable, which
 * unbindView disposes.
 */
package com.fenrenex.app.collection.presenters

import com.fenrenex.app.common.ConnectivityManager
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.data.model.Playlist
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.downloads.PlaylistWithDownloadState
import com.fenrenex.app.downloads.service.DownloadService
import com.fenrenex.app.downloads.service.DownloadState
import com.fenrenex.app.favorites.FavoriteType
import com.fenrenex.app.player.model.PlaybackData
import com.fenrenex.app.player.model.PlaybackTrack
import com.fenrenex.app.player.ui.model.TrackMetaData
import com.fenrenex.app.ui.view.play_button.PlayButton
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

@PerView class CollectionPlaylistsPresenter @Inject constructor(
        private val connectivityManager: ConnectivityManager,
        private val schedulerProvider: BaseSchedulerProvider,
        private val downloadService: DownloadService) : Presenter<CollectionPlaylistsPresenter.View> {

    /**
     * The view is set in bindView before loadContentItems runs, and every callback below reads it.
     */
    private lateinit var view: View
    private val subscriptions = CompositeDisposable()

    override fun bindView(view: View) {
        this.view = view
        loadContentItems(view.type.toUiPlaylistType())
    }

    private fun loadContentItems(type: Playlist.Type) {
        subscriptions.add(downloadService
                .getCollectionPlaylistsWithDownloadState(type)
                .map {
                    // A null flag marks a result from the direct query, so forceRefresh is skipped
                    // for it. A switchMap over Wi-Fi updates drops an in-flight query whenever a
                    // newer update arrives.
                    it to null as Boolean?
                }.mergeWith(connectivityManager.getWifiConnectionUpdates()
                .switchMap { isConnected ->
                    downloadService
                            .getCollectionPlaylistsWithDownloadState(type)
                            .map { it to isConnected }
                }).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { view.showProgress() }
                .subscribe({
                    view.hideProgress()

                    // playlists holds the states emitted by the query, and isConnected is null,
                    // true or false.
                    val (playlists, isConnected) = it
                    // When the view reports it is offline, only playlists whose download has
                    // FINISHED count as playable.
                    val playablePlaylists = getPlayablePlaylists(playlists)
                    view.show(playlists.map { (playlist, status) ->
                        PlaylistWithDownloadState(playlist, status)
                    })

                    // The play-all content uses only the playable playlists, while the list shows
                    // all of them.
                    view.attachPlaybackContent(content = attachPlaybackData(playablePlaylists.map { (playlist) ->
                        playlist
                    }))
                    // An empty playable list disables play-all, which keeps the content's reduce
                    // from being asked to play nothing.
                    if (playablePlaylists.isEmpty()) {
                        view.disablePlayAllButton()
                    } else {
                        view.enablePlayAllButton()
                    }
                    // A refresh is forced only for results that followed a Wi-Fi update, and it
                    // happens whether the flag is true or false.
                    isConnected?.let { view.forceRefresh() }
                }, {
                    view.hideProgress()
                    // After an error the stream ends, so no further updates reach the view until
                    // it is bound again.
                    Timber.e(it, "A problem happened while tracking download progress. Error was ${it.message}")
                }))
    }

    /**
     * The check reads view.isConnected at emission time, not the Wi-Fi flag paired with the
     * result.
     */
    private fun getPlayablePlaylists(playlists: List<PlaylistWithDownloadState>) = if (!view.isConnected)
        playlists.filter { it.downloadState == DownloadState.FINISHED }
    else
        playlists

    private fun attachPlaybackData(playlists: List<Playlist>): PlayButton.Content =
            object : PlayButton.Content {
                // The content matches when the playing track's playlistId equals the name of the
                // view's type; null metadata never matches.
                override fun matches(trackMetaData: TrackMetaData?) =
                        view.type.name == trackMetaData?.playlistId

                override fun getPlaybackDataObservable() =
                        Observable.just(
                                PlaybackData.fromTrackList(
                                        playlists.map {
                                            // reduce joins the track lists in playlist order, so
                                            // [a,b] and [c] become [a,b,c], played from position
                                            // 0. It needs at least one playlist.
                                            it.tracks
                                        }
                                                .reduce { list: List<PlaybackTrack>, item: List<PlaybackTrack> ->
                                                    list + item
                                                }, startPosition = 0, playlistId = view.type.name, playlistType = view.type))
            }

    override fun unbindView() {
        // Disposing cancels the download-state stream and the Wi-Fi stream together.
        subscriptions.dispose()
    }

    interface View : Presenter.View {

        fun attachPlaybackContent(content: PlayButton.Content?)

        fun showProgress()

        fun hideProgress()

        fun show(playlists: List<PlaylistWithDownloadState>)

        fun enablePlayAllButton()

        fun disablePlayAllButton()

        fun getContentIds(): List<String>

        val type: FavoriteType

        fun forceRefresh()

        val isConnected: Boolean

        fun hideNoInternetError()
    }
}
