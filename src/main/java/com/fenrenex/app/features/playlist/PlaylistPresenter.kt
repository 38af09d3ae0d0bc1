/*
 * Drives a playlist or album screen from two Rx streams opened on attach: a repository stream of
 * content states, whose results reach the view on the UI scheduler, and a connectivity stream that
 * toggles offline mode. Each content state leads to a loading reset, a filled screen or error
 * handling. A Content state caches the playlist, fills the view and builds playback data, keeping
 * only downloaded tracks when offline and sometimes starting playback at the current track. attach
 * must run first because view is lateinit, and share and refreshPlaylist also need a Content state
 * to have arrived.
 */
package com.fenrenex.app.features.playlist

import app.device.AnalyticsTracker
import app.base.RetrofitErrorCallback
import collectionaccess.CollectionAccessResult
import app.collectionlimit.CollectionLimitDialogParams
import app.collectionlimit.LimitResultMapper
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.models.api.ApiImage
import com.fenrenex.models.domain.DiscoverItemType
import com.fenrenex.models.domain.DownloadStatus
import com.fenrenex.models.domain.FavoriteType
import com.fenrenex.models.domain.Playlist
import com.fenrenex.models.domain.Track
import com.fenrenex.network.errors.asRetrofitException
import com.fenrenex.network.errors.isGeoBlockedError
import com.fenrenex.player.model.PlaybackData
import app.network2.ObservableProvider
import java.util.concurrent.TimeoutException
import links.WebLinks
import app.offline.DiscoverRepository
import app.offline.PlaylistContentState
import presenter.Presenter
import com.fenrenex.app.core.utils.share.Shareable
import timber.log.Timber

class PlaylistPresenter(
    private val getPlaylistContent: DiscoverRepository,
    private val getConnectivityUpdates: ObservableProvider<Boolean>,
    private val analyticsTracker: AnalyticsTracker,
    private val schedulerProvider: BaseSchedulerProvider,
    private val getCollectionLimitDialogParams: LimitResultMapper,
    private val shareableFactory: Shareable.Factory
) : Presenter {

    /**
     * Holds every subscription made by loadData, including those added again by a timeout retry;
     * clear() disposes them but leaves the container usable, so a later attach can subscribe
     * again.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private lateinit var view: PlaylistView
    /**
     * Set only in showPlaylist; reading it before the first Content state throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playlist: Playlist

    override fun attach(view: PlaylistView) {
        this.view = view
        loadData(view)
    }

    /**
     * Re-sends the cached playlist without reloading; it fails if no Content state has arrived
     * yet.
     */
    fun refreshPlaylist() {
        view.setPlaylist(playlist)
    }

    fun share() {
        val url = WebLinks.playlistUri(playlist)

        // Only the ALBUM type shares as Album; every other playlist type shares as Playlist.
        val shareableType =
            if (playlist.type == Playlist.Type.ALBUM) Shareable.ShareableContentType.Album else Shareable.ShareableContentType.Playlist
        val shareable = shareableFactory.create(
            contentId = playlist.id,
            contentType = shareableType,
            contentTitle = playlist.title,
            uri = url
        )

        analyticsTracker.trackShare(
            sharedContentType = shareable.contentType,
            sharedContentId = shareable.contentId,
            shareContentUrl = url.toString()
        )

        view.showShareable(shareable)
    }

    fun trackScreenView() {
        analyticsTracker.trackScreenView(view.getScreenName())
    }

    /**
     * Only reports to analytics, picking the event by isAdded; trackId is sent as assetId whatever
     * favoriteType is.
     */
    fun toggleFavorite(source: String, trackId: String, isAdded: Boolean, favoriteType: FavoriteType) {
        if (isAdded) {
            analyticsTracker.trackFavoriteAdded(assetType = favoriteType, source = source, assetId = trackId)
        } else {
            analyticsTracker.trackFavoriteRemoved(assetType = favoriteType, source = source, assetId = trackId)
        }
    }

    /**
     * The view is passed in so the timeout retry closure can resubscribe both streams on the same
     * view; stream errors and Error states both end in handleError.
     */
    private fun loadData(view: PlaylistView) {
        disposables.add(
            getPlaylistContent.getDiscoverItems(view.getItemType(), view.getScreenName())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { handleContentState(it) },
                    { handleError(it, view) }
                )
        )
        // distinctUntilChanged drops repeated connectivity values so offline mode changes only on
        // a real switch; an error is only logged and ends this subscription.
        disposables.add(
            getConnectivityUpdates()
                .compose(schedulerProvider.applyDefaultSchedulers())
                .distinctUntilChanged()
                .subscribe(
                    { view.setOfflineMode(it) },
                    { Timber.d(it, "error while observing connectivity updates") }
                )
        )
    }

    override fun dispose() {
        disposables.clear()
    }

    override fun onCollectionAccess(getCollectionAccessResult: CollectionAccessResult) {
        // buildMessage can return null, and then no dialog is shown.
        getCollectionLimitDialogParams.buildMessage(getCollectionAccessResult)?.let { view.showCollectionLimitDialog(it) }
    }

    /**
     * Runs for the Loading state and is the only place that hides the fab, so a later Content
     * state decides whether to show it again.
     */
    private fun resetViewState() {
        view.showLoading()
        view.hideProgress()
        view.showEmptyState()
        view.showPlaybackControls()
        view.setFabVisible(false)
    }

    /**
     * If device is in offline mode show only track items that are ready to play
     */
    private fun filterTracksForOffline(playlist: Playlist): Playlist {
        // Reads connectivity from the view at the moment content arrives, not from the stream; for
        // example, 5 tracks with 2 Succeeded while disconnected give a copy holding those 2.
        return if (view.isConnected()) playlist else playlist.copy(tracks = playlist.tracks.filter {
            it.downloadStatus == DownloadStatus.Succeeded
        })
    }

    /**
     * Builds data for a tapped row, indexing into the unfiltered content playlist that showTracks
     * displays, unlike the auto-start path in showPlaylist, which indexes the filtered list.
     */
    private fun PlaylistContentState.Content.buildPlaybackData(trackIndex: Int): PlaybackData {
        return PlaybackData.createPlaylistTrack(
            playlist = playlist,
            type = view.getItemType(),
            position = trackIndex,
            isShuffled = view.isOfflineAvailable(),
        )
    }

    /**
     * A when expression with no else branch compiles only if these branches cover every
     * PlaylistContentState.
     */
    private fun handleContentState(state: PlaylistContentState) = when (state) {
        PlaylistContentState.Loading -> resetViewState()
        is PlaylistContentState.Content -> showPlaylist(state)
        is PlaylistContentState.Error -> handleError(state.error, view)
    }

    private fun showPlaylist(content: PlaylistContentState.Content) {
        // Cached so that share and refreshPlaylist have a playlist to use.
        playlist = content.playlist
        view.hideLoading()
        view.showContent()
        view.showTracks(playlist, content.playlist.tracks, content.flags.isPlayIndividualTracksOn,
            content.flags.isOfflineListeningOn, content.flags.isUserPlaylistsOn) { trackIndex ->
                content.buildPlaybackData(trackIndex)
            }
        view.setTitle(playlist.title)
        // A null or blank description leaves the description section as it is.
        content.playlist.description?.let {
            if (it.isNotBlank()) {
                view.showDescription()
                view.setDescription(it)
            }
        }
        view.showCoverImage(playlist.image)

        val tracksFiltered = filterTracksForOffline(content.playlist)
        // start at the current track when requested, otherwise prepare the whole playlist
        if (view.getCurrentTrackId() != null && content.flags.isPlayIndividualTracksOn) {
            val currentTrackIndex = tracksFiltered.tracks.indexOfFirst { it.id == view.getCurrentTrackId() }
            // A current track that is missing from the filtered list, such as a track not
            // downloaded while offline, gives -1, so playback starts at index 0, the first
            // available track.
            val trackIndex = if (currentTrackIndex == -1) 0 else currentTrackIndex
            val playData =
                PlaybackData.createPlaylistTrack(tracksFiltered, view.getItemType(), trackIndex, view.isOfflineAvailable())
            view.setPlaybackData(playData)
            // Playback starts by itself only in this branch; otherwise the data is only prepared.
            view.startPlayback()
        } else {
            val playData = PlaybackData.createPlaylist(tracksFiltered, view.isOfflineAvailable())
            view.setPlaybackData(playData)
        }

        // Checks the filtered list, so an offline playlist with no downloaded tracks shows the
        // message even though showTracks received every track.
        if (tracksFiltered.tracks.isEmpty()) {
            view.showEmptyTracksMessage()
        } else {
            view.hideEmptyTracksMessage()
        }
        // show the fab only for album and playlist type view
        if (view.getItemType() == DiscoverItemType.ALBUM || view.getItemType() == DiscoverItemType.PLAYLIST) {
            view.setFabVisible(true)
        }
    }

    /**
     * Logs the error and hides loading, then picks one reaction. A timeout offers a retry that
     * calls loadData again. A geo-block shows the retry error when dismissed. Any other error goes
     * to onError as a Retrofit exception.
     */
    private fun handleError(e: Throwable, view: PlaylistView) {
        Timber.e(e)
        view.hideLoading()
        when {
            e is TimeoutException ->
                view.showTimeoutRetry { loadData(view) }

            e.isGeoBlockedError() -> view.showGeoBlocked { view.showRetryError() }
            else -> view.onError(e.asRetrofitException())
        }
    }

    /**
     * The presenter both pushes state into the view and reads from it (item type, screen name,
     * current track id, connectivity, offline availability) while handling content.
     */
    interface PlaylistView : RetrofitErrorCallback {
        fun showLoading()
        fun hideLoading()
        fun showCoverImage(image: ApiImage)
        fun setFabVisible(isVisible: Boolean)
        fun setPlaylist(playlist: Playlist)
        fun getScreenName(): String
        fun isConnected(): Boolean
        fun setOfflineMode(isOffline: Boolean)
        fun showDescription()
        fun setDescription(text: String)
        /**
         * The three booleans receive isPlayIndividualTracksOn, isOfflineListeningOn and
         * isUserPlaylistsOn in that order, and dataFunc builds playback data for a row index only
         * when it is called.
         */
        fun showTracks(
            playlist: Playlist,
            tracks: List<Track>,
            playFromBeginningClicked: Boolean,
            shouldShowHeart: Boolean,
            shouldShowIcons: Boolean,
            dataFunc: (Int) -> PlaybackData
        )
        fun setTitle(text: String)
        fun showTimeoutRetry(retry: () -> Unit)
        fun showGeoBlocked(dismiss: () -> Unit)
        fun setPlaybackData(data: PlaybackData)
        fun showPlaybackControls()
        fun showContent()
        fun getItemType(): DiscoverItemType
        fun getCurrentTrackId(): String?
        fun showRetryError()
        fun hideEmptyTracksMessage()
        fun showEmptyTracksMessage()
        fun isOfflineAvailable(): Boolean
        fun startPlayback()
        fun showShareable(shareable: Shareable)
        fun hideProgress()
        fun showCollectionLimitDialog(params: CollectionLimitDialogParams)
        fun showEmptyState()
    }
}
