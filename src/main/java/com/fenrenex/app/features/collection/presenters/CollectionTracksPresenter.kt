/*
 * Keeps the view's collection track list in step with connectivity, download status and feature
 * flags. bindView starts one combined subscription; each of its emissions re-renders the list,
 * picks the tracks that can play now and drives the play button. unbindView disposes that
 * subscription. Download statuses are merged into the repository's tracks before the three sources
 * are combined. Adding and removing tracks are reported to analytics separately.
 */
package com.fenrenex.app.features.collection.presenters

import com.fenrenex.app.common.data.downloads.repository.DownloadsRepository
import com.fenrenex.app.common.data.featureflags.data.FeatureFlags
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.common.data.model.FavoriteType
import com.fenrenex.app.common.data.repository.CollectionTracksRepository
import com.fenrenex.app.common.domain.model.Track
import com.fenrenex.app.common.domain.model.appendWithDownloadStatus
import com.fenrenex.app.common.domain.usecases.connection.GetConnectivityUpdates
import com.fenrenex.app.common.presentation.views.play_button.PlayButton
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.core.player.ui.model.TrackMetaData
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.downloads.repository.DownloadStatus
import com.fenrenex.app.features.Presenter

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3

import javax.inject.Inject

import timber.log.Timber

@PerView
class CollectionTracksPresenter @Inject constructor(
        private val downloadsRepository: DownloadsRepository,
        private val collectionTracksRepository: CollectionTracksRepository,
        private val getConnectivityUpdates: GetConnectivityUpdates,
        private val analyticsTracker: BaseAnalyticsTracker,
        private val schedulerProvider: BaseSchedulerProvider,
        private val featureFlagsRepository: FeatureFlagsRepository
) : Presenter<CollectionTracksPresenter.View> {

    /**
     * Set by bindView. Because it is lateinit, any earlier read throws, including a read from the
     * subscription callbacks.
     */
    private lateinit var view: View
    private val subscriptions = CompositeDisposable()

    interface View : Presenter.View {
        fun attachPlaybackContent(content: PlayButton.Content)
        fun setCollectionTracks(tracks: List<Track>, isPlayIndividualTracksOn: Boolean, isOfflineListeningOn: Boolean, isBelsaTixOn: Boolean, getPlaybackData: (Int) -> PlaybackData)
        fun setPlaybackData(playbackData: PlaybackData)
        val type: FavoriteType
        fun showProgress()
        fun hideProgress()
        fun forceRefresh()
        fun onConnectivityChange(isConnected: Boolean)
        fun hideNoInternetError()
        fun disablePlayButton()
        fun enablePlayButton()
    }

    /**
     * The view must be assigned before subscribing, because doOnSubscribe calls view.showProgress
     * as soon as the subscription starts.
     */
    override fun bindView(view: View) {
        this.view = view
        trackDownloadProgressAndConnectionChange()
    }

    override fun unbindView() {
        // This uses dispose rather than clear. A disposed CompositeDisposable disposes anything
        // added to it later, so binding this same instance again delivers no updates.
        subscriptions.dispose()
    }

    private fun trackDownloadProgressAndConnectionChange() {
        // combineLatest emits nothing until connectivity, tracks and flags have each emitted once,
        // so progress stays shown until then. After that, a change in any source re-emits with the
        // latest of all three values.
        val progressCheck = Observable.combineLatest(
                getConnectivityUpdates.invoke(),
                observeCollectionTracks(),
                featureFlagsRepository.get(),
                combineResult())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { view.showProgress() }
                .subscribe({ (isConencted, collectionTracks, featureFlag) ->
                    view.hideProgress()
                    // When offline this list can be shorter than collectionTracks, e.g. 5 tracks
                    // with 2 downloaded gives 2 playable. A row's position is its track's index in
                    // it; a track that can't play gets one past its end, which matches no track.
                    val playableTracks = getPlayableTracks(collectionTracks, isConencted)
                    // The view calls this lambda later with a row index into collectionTracks. It
                    // resolves that row against playableTracks as captured for this emission.
                    view.setCollectionTracks(collectionTracks, featureFlag.isPlayIndividualTracksOn, featureFlag.isOfflineListeningOn, featureFlag.isUserPlaylistsOn, { index -> PlaybackData.fromCollectionTrack(playableTracks, playableTracks.indexOf(collectionTracks[index]).takeIf { it >= 0 } ?: playableTracks.size) })

                    view.attachPlaybackContent(attachPlaybackData(playableTracks))
                    // The button is disabled first and re-enabled only when at least one track can
                    // play. For example, when offline with nothing downloaded, it stays disabled.
                    view.disablePlayButton()
                    view.setPlaybackData(PlaybackData.fromCollectionTrack(playableTracks, 0))
                    if (playableTracks.isNotEmpty()) {
                        view.enablePlayButton()
                    }
                    view.onConnectivityChange(isConencted)
                }, {
                    view.hideProgress()
                    // An error ends the combined stream, so the view gets no further updates for
                    // this binding.
                    Timber.e("A problem happened while tracking download progress. Error was ${it.message}")
                })

        subscriptions.add(progressCheck)
    }

    /**
     * Packs the three latest values into a Triple so the subscriber can destructure them.
     */
    private fun combineResult() = Function3 { isConnected: Boolean, collectionTracks: List<Track>, featureFlag: FeatureFlags -> Triple(isConnected, collectionTracks, featureFlag) }

    // Offline, only fully downloaded tracks can be played
    private fun getPlayableTracks(tracks: List<Track>, isConencted: Boolean) =
            if (!isConencted)
                tracks.filter { it.downloadStatus is DownloadStatus.Succeeded }
            else tracks

    private fun observeCollectionTracks(): Observable<List<Track>> {
        // switchMap drops the previous tracks subscription whenever download statuses change and
        // merges the new statuses into a fresh one. distinctUntilChanged stops equal lists from
        // triggering another render.
        return downloadsRepository.getDownloadStatusResult().switchMap { downloadStatusResults ->
            collectionTracksRepository.getCollectionTracks().map { it.appendWithDownloadStatus(downloadStatusResults) }
        }.distinctUntilChanged()
    }

    private fun attachPlaybackData(tracks: List<Track>) = object : PlayButton.Content {
        override fun matches(trackMetaData: TrackMetaData?): Boolean {
            // Matches when the view's type name equals the playing item's playlistId. Null
            // metadata never matches.
            return view.type.name == trackMetaData?.playlistId
        }

        // Always starts from the first track of the list given when this Content was built.
        override fun getPlaybackDataObservable(): Observable<PlaybackData> = Observable.just(PlaybackData.fromCollectionTrack(tracks, 0))
    }

    fun trackAddedOrRemovedTrackFromCollection(trackId: String, isTrackAdded: Boolean, favoriteType: FavoriteType) {
        if (isTrackAdded)
            // Both branches report the fixed label Favourites; only the type varies.
            analyticsTracker.trackedAddedItemToCollection(trackId, "Favourites", favoriteType)
        else
            analyticsTracker.trackRemovedItemFromCollection(trackId, "Favourites", favoriteType)
    }
}
