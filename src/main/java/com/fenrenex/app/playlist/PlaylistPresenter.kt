/*
 * Drives a playlist screen by subscribing to the playlist-content use case on the io scheduler and
 * observing on the ui scheduler, then turning each loading, content or error result into calls on
 * the bound view. Content fills the header, track list, title, optional description, image,
 * whole-playlist playback data, play-button state and favorite button. Errors hide progress and
 * either offer a retry that reloads or show a converted error. One disposable holds the current
 * subscription, replaced on reload and disposed on unbind, and bindView must run first because
 * every view access goes through a lateinit field.
 */
package com.fenrenex.app.playlist

import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.models.api.ApiImage
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.data.model.Playlist
import com.fenrenex.app.data.model.Track
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.downloads.service.DownloadState
import com.fenrenex.app.favorites.FavoriteType
import com.fenrenex.app.model.discover.DiscoverItemType
import com.fenrenex.app.network.asRetrofitException
import com.fenrenex.app.player.model.PlaybackData
import com.fenrenex.app.playlist.usecase.GetPlaylistContent
import com.fenrenex.app.playlist.usecase.GetPlaylistContentResult
import com.fenrenex.app.util.PreferencesManager
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider

import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeoutException

import javax.inject.Inject

import timber.log.Timber

@PerView
class PlaylistPresenter
@Inject constructor(
    private val getPlaylistContent: GetPlaylistContent,
    private val analyticsTracker: BaseAnalyticsTracker,
    private val schedulerProvider: BaseSchedulerProvider,
    private val preferencesManager: PreferencesManager
) : Presenter<PlaylistPresenter.View> {

    // Set only by bindView; reading it earlier throws UninitializedPropertyAccessException.
    private lateinit var view: View

    // Assigned only when content arrives, so onDescriptionClicked before the first Content result
    // throws.
    private lateinit var playlist: Playlist

    private var disposable: Disposable? = null

    override fun bindView(view: View) {
        this.view = view
        loadContent(view)
    }

    private fun loadContent(view: View) {
        // Disposing the previous subscription first keeps at most one stream live, so a retry
        // after a timeout does not leave the older stream also updating the view.
        disposable?.dispose()
        disposable = getPlaylistContent(view.contentType, view.contentId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { onDataLoaded(it) },
                { onErrorReceived(it, view) }
            )
    }

    private fun onDataLoaded(result: GetPlaylistContentResult) {
        when (result) {
            // Loading hides the header, description, favorite button and no-internet error, so
            // content or errors from an earlier emission are not shown beside the spinner.
            GetPlaylistContentResult.Loading -> onLoading()
            is GetPlaylistContentResult.Content -> onContentReceived(result)
            is GetPlaylistContentResult.Error -> onErrorReceived(result.error, view)
        }
    }

    private fun onLoading() {
        view.showProgress()
        view.hideNoInternetError()
        view.hidePlaylistDetailsHeader()
        view.hidePlaylistDescription()
        view.hideFavoriteButton()
    }

    private fun onContentReceived(result: GetPlaylistContentResult.Content) {
        playlist = result.playlist
        view.hideProgress()
        view.showPlaylistDetailsHeader()
        // The per-track lambda builds playback data from a track position against the full
        // playlist, not the offline-filtered one used for the play button.
        view.setTracks(playlist, result.playlist.tracks, result.flags.isPlayIndividualTracksOn, result.flags.isOfflineListeningOn) {
            PlaybackData.fromPlaylistTrack(result.playlist, view.contentType, it, view.cameFromCollection)
        }
        view.setTitle(result.playlist.title)

        // The description is only ever shown here, never hidden, so a blank description keeps the
        // hidden state set during loading.
        if (!result.playlist.description.isNullOrBlank()) {
            view.showPlaylistDescription()
            view.setDescription(result.playlist.description)
        }

        view.setImage(result.playlist.image)

        // For example, offline with 5 tracks of which 2 are FINISHED, the playback data holds
        // those 2. With none finished, the play button is disabled.
        val playlistWithOnlyPlayableTracks = getPlaylistWithOnlyPlayableTracks(result.playlist)
        view.setPlaybackData(PlaybackData.fromPlaylist(
            playlistWithOnlyPlayableTracks,
            view.contentType,
            view.cameFromCollection
        ))

        if (playlistWithOnlyPlayableTracks.tracks.isEmpty()) {
            view.disablePlayButton()
        } else {
            view.enablePlayButton()
        }

        showFavoriteButtonIfApplicable(result.flags.isUserCollectionsOn)
    }

    private fun showFavoriteButtonIfApplicable(isUserCollectionOn: Boolean) {
        // MIX content never gets a favorite button, whatever the collections flag says.
        if (view.contentType == DiscoverItemType.MIX || !isUserCollectionOn) {
            view.hideFavoriteButton()
        } else {
            view.showFavoriteButton()
        }
    }

    // Both stream failures and Error results end here, so progress is hidden in either case.
    private fun onErrorReceived(error: Throwable, view: View) {
        Timber.e(error)

        view.hideProgress()

        // Only a TimeoutException is shown as a connectivity problem. Its retry calls loadContent
        // again, which disposes the failed subscription before resubscribing.
        if (error is TimeoutException) {
            view.showNoInternetError {
                loadContent(view)
            }
        } else {
            view.showError(error.asRetrofitException())
        }
    }

    fun onViewBecameVisible() {
        analyticsTracker.trackPlaylistPageVisited(view.contentId)
    }

    fun onDescriptionClicked() {
        view.startPlaylistDescriptionActivity(playlist)
    }

    // When offline, only downloaded tracks can be played.
    private fun getPlaylistWithOnlyPlayableTracks(playlist: Playlist): Playlist {
        // The connection state is read at content time, so later connectivity changes do not
        // refilter until content is emitted again.
        return if (view.isConnected) {
            playlist
        } else {
            playlist.copy(tracks = playlist.tracks.filter { it.downloadState == DownloadState.FINISHED })
        }
    }

    fun setFabSnackBarAlreadyShown() {
        preferencesManager.setFabSnackbarAlreadyShown()
    }

    fun trackAddedOrRemovedTrackFromCollection(source: String, trackId: String, isTrackAdded: Boolean, favoriteType: FavoriteType) {
        // The flag selects the add or remove event. The track id, source and favorite type are
        // passed through unchanged.
        if (isTrackAdded) {
            analyticsTracker.trackedAddedItemToCollection(trackId, source, favoriteType)
        } else {
            analyticsTracker.trackRemovedItemFromCollection(trackId, source, favoriteType)
        }
    }

    override fun unbindView() {
        // Only the subscription is released; the view reference stays assigned.
        disposable?.dispose()
    }

    interface View : Presenter.View {

        val contentId: String

        val contentType: DiscoverItemType

        val groupId: String

        val cameFromCollection: Boolean

        val isConnected: Boolean

        val isDeviceOffline: Boolean

        fun showProgress()

        fun hideProgress()

        fun showNoInternetError(onRetryClickListener: () -> Unit)

        fun hideNoInternetError()

        fun showPlaylistDetailsHeader()

        fun hidePlaylistDetailsHeader()

        fun setTitle(title: String)

        fun setTracks(playlist: Playlist,
                      tracks: List<Track>,
                      isPlayIndividualTrackOn: Boolean,
                      isOfflineListeningOn: Boolean,
                      getPlaybackData: (showPosition: Int) -> PlaybackData
        )

        fun setDescription(description: String)

        fun showPlaylistDescription()

        fun hidePlaylistDescription()

        fun setImage(image: ApiImage)

        fun setPlaybackData(playbackData: PlaybackData)

        fun enablePlayButton()

        fun disablePlayButton()

        fun startPlaylistDescriptionActivity(playlist: Playlist)

        fun showFabSnackBar()

        fun showFavoriteButton()

        fun hideFavoriteButton()
    }
}
