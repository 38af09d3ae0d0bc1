/*
 * Presents a collection's tracks and keeps them current as download status or wifi connectivity
 * changes. bindView stores the view and opens one subscription that merges the track stream with a
 * fresh track stream started on each connection update. Each emission then pushes the list, the
 * playable subset, play-button content and play-all state to the view. Both bindView and
 * unbindView go through the single CompositeDisposable. Once it is disposed, RxJava disposes
 * anything added to it later.
 */
package com.fenrenex.app.collection.presenters

import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.common.ConnectivityManager
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.data.model.Track
import com.fenrenex.app.data.repository.CollectionTracksRepository
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.downloads.service.DownloadService
import com.fenrenex.app.downloads.service.DownloadState
import com.fenrenex.app.favorites.FavoriteType
import com.fenrenex.app.player.model.PlaybackData
import com.fenrenex.app.player.ui.model.TrackMetaData
import com.fenrenex.app.ui.view.play_button.PlayButton
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

@PerView
class CollectionTracksPresenter @Inject constructor(private val connectivityManager: ConnectivityManager,
                                                    private val schedulerProvider: BaseSchedulerProvider,
                                                    private val downloadService: DownloadService,
                                                    private val analyticsTracker: BaseAnalyticsTracker,
                                                    private val collectionTracksRepository: CollectionTracksRepository
): Presenter<CollectionTracksPresenter.View> {

    /**
     * Assigned in bindView. Any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var view: View
    private val subscriptions = CompositeDisposable()

    override fun bindView(view: View) {
        this.view = view
        trackDownloadProgressAndConnectionChange()
    }

    override fun unbindView() {
        subscriptions.dispose()
    }

    /**
     * The first branch pairs tracks with null. The second branch pairs them with the latest
     * connection flag, and switchMap drops the previous inner stream on each update. A non-null
     * second value therefore marks an emission caused by a connectivity change, whether the
     * connection went up or down.
     */
    private fun trackDownloadProgressAndConnectionChange() {
        subscriptions.add(
                observeCollectionTracks().map { Pair<List<Track>, Boolean?>(it, null) }.mergeWith(
                        observeConnectionState().switchMap { isConnected ->
                            observeCollectionTracks().map { Pair<List<Track>, Boolean?>(it, isConnected) }
                        }
                )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe {
                    // Progress is shown once per subscription and hidden by the first item or by
                    // the error path.
                    view.showProgress()
                }
                .subscribe({
                    view.hideProgress()

                    val trackLifeCycle = it
                    val tracks = trackLifeCycle.first
                    val reconnected = trackLifeCycle.second

                    // Playability is decided by the view's current isConnected, not by the flag
                    // carried in the pair.
                    val playable = getPlayableTracks(tracks, view.isConnected)

                    // The callback turns a list position into playback data over the playable
                    // list, not the full list.
                    view.setCollectionTracks(tracks) { PlaybackData.fromCollectionTrack(playable, it) }

                    view.attachPlaybackContent(attachPlaybackData(playable))
                    // The button is disabled first so that an empty playable list leaves it
                    // disabled. For example, offline with only undownloaded tracks gives playable
                    // = [] and the button stays off.
                    view.disablePlayAllButton()
                    view.setPlaybackData(PlaybackData.fromCollectionTrack(playable, 0))

                    if (playable.isNotEmpty())
                        view.enablePlayAllButton()

                    // on connection status change, the tracks should forcefully redraw
                    if (reconnected != null) {
                        view.forceRefresh()
                    }

                }, {
                    // After an error the stream has terminated, so no further updates arrive for
                    // this binding.
                    view.hideProgress()
                    Timber.e("A problem happened while tracking download progress. Error was " + it.message)
                }))
    }

    /**
     * Offline, only tracks whose download is FINISHED are kept. For [A FINISHED, B in progress]
     * the result is [A]. Online, the same list is returned.
     */
    private fun getPlayableTracks(tracks: List<Track>, isConencted: Boolean): List<Track> {
        return if (!isConencted) {
            tracks.filter { it.downloadState == DownloadState.FINISHED }
        } else {
            tracks
        }
    }


    /**
     * Each call builds a new stream. distinctUntilChanged suppresses consecutive lists that are
     * equal, so repeated identical status emissions do not redraw.
     */
    private fun observeCollectionTracks(): Observable<List<Track>> {
        return downloadService.getTracksWithDownloadStatus {
            collectionTracksRepository.getCollectionTracks()
        }
        .distinctUntilChanged()
    }

    private fun observeConnectionState(): Observable<Boolean> {
        return connectivityManager.wifiConnectionUpdates
    }

    /**
     * The returned content captures this tracks list and always starts playback at index 0.
     */
    private fun attachPlaybackData(tracks: List<Track>): PlayButton.Content {
    return object : PlayButton.Content {
            /**
             * A null trackMetaData gives a null playlistId, which never equals the type name, so
             * it does not match.
             */
            override fun matches(trackMetaData: TrackMetaData?) = view.type.name == trackMetaData?.playlistId
            override fun getPlaybackDataObservable(): Observable<PlaybackData> {
                return Observable.just(PlaybackData.fromCollectionTrack(tracks, 0))
            }
        }
    }

    /**
     * Both branches report the fixed "Favourites" label along with the given id and type.
     */
    fun trackAddedOrRemovedTrackFromCollection(trackId: String, isTrackAdded: Boolean, favoriteType: FavoriteType) {
        if (isTrackAdded)
            analyticsTracker.trackedAddedItemToCollection(trackId, "Favourites", favoriteType)
        else
            analyticsTracker.trackRemovedItemFromCollection(trackId, "Favourites", favoriteType)
    }

    interface View: Presenter.View {

        val type: FavoriteType
        val contentIds: List<String>
        /**
         * Read on every emission to choose which tracks are playable.
         */
        val isConnected: Boolean

        fun setCollectionTracks(tracks: List<Track>, getPlaybackData: (Int) -> PlaybackData?)

        fun setPlaybackData(playbackData: PlaybackData)

        fun disablePlayAllButton()

        fun enablePlayAllButton()

        fun showProgress()

        fun hideProgress()

        fun hideNoInternetError()

        fun attachPlaybackContent(content: PlayButton.Content)

        fun forceRefresh()
    }

}
