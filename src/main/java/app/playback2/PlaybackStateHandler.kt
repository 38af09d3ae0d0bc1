/*
 * Translates each player state change into side effects on collaborators passed in per call: the
 * ad controller's timers, wake and Wi-Fi locks, progress tracking, recommended tracks, a listener
 * callback and a backend notification. Every update method branches on the PlayerState2 subtype
 * and ignores the states it does not list, except updateProgressTracker, which stops tracking for
 * them. The only state kept here is the composite of backend-notification subscriptions.
 */
package app.playback2

import io.reactivex.disposables.CompositeDisposable
import ads.control.AdPlaybackController
import app.player2.RecommendedTracksLoader
import app.playback.PlayerState2
import app.restore.PlaybackStartNotifier
import com.fenrenex.core.player.AudioSource
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import player.tracking.PlaybackProgressTracker
import timber.log.Timber
import java.time.Duration

class PlaybackStateHandler(private val notifyBackendPlaybackStarted: PlaybackStartNotifier,
                           private val schedulerProvider: BaseSchedulerProvider) {

    /**
     * Holds each subscription made by notifyBackendRecentlyPlayed.
     */
    private val disposables = CompositeDisposable()

    fun updateAdCoordinator(player: PlayerControl, state: PlayerState2, adCoordinator: AdPlaybackController) {
        when (state) {
            is PlayerState2.Seeking -> {
                adCoordinator.startAdTimer()
            }
            is PlayerState2.Loading,
            is PlayerState2.Playing,
            is PlayerState2.Paused,
            is PlayerState2.Completed,
            is PlayerState2.Ended,
            is PlayerState2.Stopped,
            is PlayerState2.SessionEvent -> {
                adCoordinator.stopTimer()
            }
            is PlayerState2.PlaybackInitiated -> {
                // The track duration is read as whole seconds, so a duration of 215 becomes a
                // Duration of 3 minutes 35 seconds; checkNotNull throws IllegalStateException when
                // the player has no current playback data.
                adCoordinator.onTrackStarted(
                        Duration.ofSeconds(state.track.duration.toLong()),
                        checkNotNull(player.currentPlaybackData).contextInfo)
            }
            is PlayerState2.PlayedTrackChanged -> {
                adCoordinator.onTrackStarted(
                        Duration.ofSeconds(state.newTrack.duration.toLong()),
                        checkNotNull(player.currentPlaybackData).contextInfo)
            }
            else -> {}
        }
    }

    fun updateWakeLock(player: PlayerControl, state: PlayerState2, lockManager: WakeLockManager) {
        when (state) {
            is PlayerState2.Loading,
            is PlayerState2.Seeking,
            is PlayerState2.PlayedTrackChanged -> {
                // For a null audio source the ?. call yields null, which is not equal to true, so
                // the locks are released; only a stream source acquires them.
                if (player.currentAudioSource?.equals(AudioSource.stream) == true) {
                    lockManager.acquireLocks()
                } else {
                    lockManager.releaseLocks()
                }
            }
            is PlayerState2.Playing,
            is PlayerState2.Ended,
            is PlayerState2.Stopped,
            is PlayerState2.SessionEvent -> {
                lockManager.releaseLocks()
            }
            else -> {}
        }
    }

    /**
     * Only Seeking and PlayedTrackChanged trigger a notification, and this returns at once because
     * the notification runs asynchronously.
     */
    fun maybeNotifyBackend(state: PlayerState2) {
        when (state) {
            is PlayerState2.Seeking, is PlayerState2.PlayedTrackChanged -> {
                notifyBackendRecentlyPlayed()
            }
            else -> {}
        }
    }

    fun updateProgressTracker(player: PlayerControl, state: PlayerState2, playbackProgressTracker: PlaybackProgressTracker) {
        when (state) {
            is PlayerState2.Seeking, is PlayerState2.PlayedTrackChanged -> {
                playbackProgressTracker.startTracking(player)
            }
            else -> {
                // Every other state stops tracking, including states that other methods here
                // ignore.
                playbackProgressTracker.stopTracking()
            }
        }
    }

    fun updateRecommendedTracks(player: PlayerControl, state: PlayerState2, recommendedTracksLoader: RecommendedTracksLoader) {
        when (state) {
            is PlayerState2.PlaybackInitiated -> {
                recommendedTracksLoader.reset()
            }
            is PlayerState2.Seeking,
            is PlayerState2.PlayedTrackChanged -> {
                recommendedTracksLoader.update(player)
            }
            is PlayerState2.Stopped -> {
                // On success the loaded track data is handed back to the same player to start
                // playing, with null as the second argument.
                recommendedTracksLoader.loadRecommendedTracks(player, onSuccess = { trackData ->
                    player.play(trackData, null)
                })
            }
            else -> {}
        }
    }

    fun dispatchStateToListener(player: PlayerControl,
                                state: PlayerState2,
                                listener: PlaybackController.PlaybackServiceListener?) {
        when (state) {
            is PlayerState2.Seeking -> {
                listener?.onPlaybackCompleted()
            }
            is PlayerState2.Loading -> {
                listener?.onPlaybackStarted()
            }
            is PlayerState2.Playing -> {
                listener?.onPlaybackPaused()
            }
            is PlayerState2.PlaybackInitiated -> {
                // When the listener is null the arguments are not evaluated, so missing playback
                // data throws only when a listener is set.
                listener?.onTrackChanged(state.track, checkNotNull(player.currentPlaybackData))
            }
            is PlayerState2.PlayedTrackChanged -> {
                listener?.onTrackStarted(state.newTrack, checkNotNull(player.currentPlaybackData))
            }
            else -> {}
        }
    }

    /**
     * Subscribes on the io scheduler and logs errors instead of propagating them; the Boolean
     * returned is the result of adding the disposable to the composite, which callers here ignore.
     */
    private fun notifyBackendRecentlyPlayed() : Boolean {
        return notifyBackendPlaybackStarted.notifyPlaybackStarted().subscribeOn(schedulerProvider.io())
                .subscribe(
                        { },
                        { e ->
                            Timber.e("Error happened notifying backed on updating recently played")
                        })
                .let { disposables.add(it) }
    }

}
