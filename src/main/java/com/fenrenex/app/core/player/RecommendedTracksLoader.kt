/*
 * Loads recommended tracks as a playlist nears its end and plays them when the last track
 * finishes. fetchIfNeeded fills the tracks cache and saves the work id that was used. ifApplicable
 * later reads both to build recommended PlaybackData, then clears the cache. If nothing was
 * fetched, the last track pauses the player and restarts the playlist.
 */
package com.fenrenex.app.core.player

import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.app.common.domain.model.Track
import com.fenrenex.app.common.domain.model.toUiModel
import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RecommendedTracksLoader @Inject constructor(
    private val preferencesManager: PreferencesManager,
    private val fenrenexAPIService: FenrenexAPIService,
    private val schedulerProvider: BaseSchedulerProvider
) {
    private var recommendedPlaybackListener: RecommendedPlaybackListener? = null
    private var tracks = emptyList<Track>()
    private val disposables = CompositeDisposable()

    fun setRecommendedPlaybackListener(recommendedPlaybackListener: RecommendedPlaybackListener) {
        this.recommendedPlaybackListener = recommendedPlaybackListener
    }

    // Prefetches recommendations once playback gets within two tracks of the playlist end.
    fun fetchIfNeeded(player: Player) {
        // Throws IllegalStateException when no playback data is loaded.
        val currentPlaybackData = checkNotNull(player.currentPlaybackData)
        // Example: with 10 tracks, index 8 gives 10 >= 10 and fetches, while index 7 gives 9 and
        // does not.
        if (player.currentTrackIndex + 2 >= currentPlaybackData.playlist.size()) {
            // A non-empty cache blocks refetching until ifApplicable consumes it.
            if (preferencesManager.activateRecommendation && tracks.isEmpty()) {
                val track = currentPlaybackData.playlist.tracks.last()
                // Saved so ifApplicable can tag the recommended playback with this work id.
                preferencesManager.saveLastRecommendedWorkId(track.workId)
                val disposable = fenrenexAPIService.getRecommendedTracks(track.workId)
                    .subscribeOn(schedulerProvider.io())
                    .map { result -> result.results.map { apiTrack -> apiTrack.toUiModel() } }
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ tracks = it }, { Timber.e(it.message) })
                disposables.add(disposable)
            }
        }
    }

    /**
     * Advances playback: it moves to the next track, or after the last track either plays the
     * cached recommendations or pauses and restarts.
     */
    fun ifApplicable(player: Player, play: (PlaybackData) -> Unit) {
        val currentPlaybackData = checkNotNull(player.currentPlaybackData)

        if (ifLastTrack(player, currentPlaybackData)) {
            if (tracks.isNotEmpty() && preferencesManager.activateRecommendation) {
                // lastRecommendedWorkId was saved by the fetch that filled tracks; the !! throws
                // if it is null.
                play(
                    PlaybackData.fromRecommendedTracks(
                        preferencesManager.lastRecommendedWorkId!!,
                        tracks,
                        currentPlaybackData.context.contextAnalyticsData.type,
                        currentPlaybackData.context.contextAnalyticsData.id
                    )
                )
                // Emptying the cache and dropping subscriptions lets the next playlist end fetch
                // again.
                tracks = emptyList()
                disposables.clear()
                // The listener fires only until the snackbar-shown preference is set.
                if (!preferencesManager.isRecommendedPlaybackSnackBarShown) {
                    recommendedPlaybackListener?.onRecommendedPlaybackStarted()
                }
            } else {
                // Reached when recommendations are off, not yet fetched or failed to load.
                with(player) {
                    pause()
                    restartPlaylist()
                }
            }
        } else {
            player.changeTrack(1)
        }
    }

    private fun ifLastTrack(player: Player, playbackData: PlaybackData): Boolean {
        // Example: with 5 tracks, index 4 gives 5 >= 5 (true) and index 3 gives 4 (false).
        return player.currentTrackIndex + 1 >= playbackData.playlist.size()
    }
}
