/*
 * Turns a player's state changes into playback analytics events. invoke pairs each new distinct
 * state with the one before it, adds the user's last known IP country, then acts on the new state.
 * Playing goes to onPlaying, which reports a start or a resume. Stopped or ended goes to
 * onFinished. Paused reports a pause, and an error reports the error it carries. Each event reads
 * the track, playback data, quality, source and lock flags from the player and LockManager when
 * the state arrives.
 */
package com.fenrenex.app.core.player

import com.fenrenex.app.common.data.repository.UserRepository
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.player.model.PlaybackAnalyticsEvent
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * As a singleton, one playbackInitiated value is shared by every subscription that invoke creates.
 */
@Singleton
class TrackPlaybackEvents @Inject constructor(
    private val userRepository: UserRepository,
    private val analyticsTracker: BaseAnalyticsTracker,
    private val scheduler: BaseSchedulerProvider
) {
    /**
     * Start mark in milliseconds, set from outside before playback begins; onPlaying subtracts it
     * from the current time to get timeToPlay.
     */
    var playbackInitiated: Long = 0

    /**
     * Each call builds a new subscription, and the caller must dispose the returned Disposable to
     * stop tracking.
     */
    operator fun invoke(player: Player, lockManger: LockManager): Disposable {
        // combineLatest emits only after both sources have emitted, so nothing is tracked until
        // getUser yields its first user. Every later state pair is then joined with that single
        // country.
        return Observable.combineLatest(playbackObservable(player),
            userRepository.getUser().take(1).map { it.lastIpCountry ?: "unknown" },
            BiFunction<PlaybackStates, String, Pair<PlaybackStates, String>> { playerState, country ->
                Pair(playerState, country)
            })
            .compose(scheduler.applyDefaultSchedulers())
            .subscribe({ (playbackStates, country) ->
                runCatching {
                    // A handler that throws, such as a failing !! on a missing track, is caught by
                    // runCatching and logged, so later states are still tracked.
                    when (playbackStates.current) {
                        PlayerState.Playing -> onPlaying(player, playbackStates, lockManger, country)
                        // Stopped and Ended share one handler, which works out the reason from the
                        // previous state.
                        PlayerState.Stopped, PlayerState.Ended -> onFinished(playbackStates.previous, player, lockManger, country)
                        PlayerState.Paused -> onPaused(player, lockManger, country)
                        is PlayerState.Error -> analyticsTracker.trackPlaybackError(playbackStates.current.error
                                ?: GeneralPlaybackError)
                        else -> {}
                    }
                }.onFailure { Timber.e(it, "error in TrackPlaybackEvents") }
            }, {
                // An error from the upstream sources ends the subscription, and no further events
                // are tracked.
                Timber.e(it, "error in TrackPlaybackEvents")
            })
    }

    /**
     * A Playing state sends nothing when it neither follows Paused nor starts at position 0.
     */
    private fun onPlaying(player: Player, playbackStates: PlaybackStates, lockManger: LockManager, country: String) {
        val position = player.currentPlaybackPosition
        when {
            // Leaving Paused counts as a resume even at position 0, because this branch is checked
            // first.
            playbackStates.previous == PlayerState.Paused -> {
                onPaused(player, position, lockManger, country)
            }
            position == 0L -> {
                // The difference from playbackInitiated is converted to seconds: a mark of 10_000
                // and a current time of 12_500 give 2.5.
                val timeToPlay = (System.currentTimeMillis() - playbackInitiated).toDouble() / 1000
                onStarted(player, position, timeToPlay, lockManger, country)
            }
        }
    }

    // Pairs each distinct state with the one before it.
    private fun playbackObservable(player: Player) = player.state()
        .toFlowable(BackpressureStrategy.BUFFER)
        .distinctUntilChanged()
        .buffer(2, 1)
        .onBackpressureBuffer()
        .map { PlaybackStates(it.first(), it.last()) }
        .toObservable()

    /**
     * Reports a pause, using the position as a float currentPlaybackTime.
     */
    private fun onPaused(player: Player, lockManger: LockManager, lastIpCountry: String) {
        // The !! calls throw when no track or playback data is set. The throw is logged and the
        // subscription goes on.
        analyticsTracker.trackPausedPlayback(PlaybackAnalyticsEvent(
            trackId = player.currentTrack!!.id,
            player = player.playerType,
            currentPlaybackTime = player.currentPlaybackPosition.toFloat(),
            contextAnalyticsData = player.currentPlaybackData!!.contextAnalyticsData,
            audioQuality = player.currentStreamQuality,
            audioSource = player.currentAudioSource,
            duration = player.currentTrack!!.duration,
            isWifiLockHeld = lockManger.isWifiLockHeld(),
            isWakeLockHeld = lockManger.isWakeLockHeld(),
            lastIpCountry = lastIpCountry
        ))
    }

    /**
     * The reason comes only from the previous state. For example, Playing then Ended gives
     * "Finished", Paused then Stopped gives "Reset", and Stopped then Ended leaves the reason
     * null.
     */
    private fun onFinished(previous: PlayerState, player: Player, lockManger: LockManager, lastIpCountry: String) {
        var playbackEnded: String? = null
        when {
            previous == PlayerState.Paused -> playbackEnded = "Reset"
            previous == PlayerState.Playing -> playbackEnded = "Finished"
            previous is PlayerState.Error -> playbackEnded = "Error"
        }
        analyticsTracker.trackStoppedPlayback(PlaybackAnalyticsEvent(
            trackId = player.currentTrack!!.id,
            player = player.playerType,
            currentPlaybackTime = player.currentPlaybackPosition.toFloat(),
            contextAnalyticsData = player.currentPlaybackData!!.contextAnalyticsData,
            audioQuality = player.currentStreamQuality,
            audioSource = player.currentAudioSource,
            duration = player.currentTrack!!.duration,
            isWifiLockHeld = lockManger.isWifiLockHeld(),
            isWakeLockHeld = lockManger.isWakeLockHeld(),
            reason = playbackEnded,
            lastIpCountry = lastIpCountry
        ))
    }

    /**
     * Only called from onPlaying, where positionMs is always 0.
     */
    private fun onStarted(
        player: Player,
        positionMs: Long,
        timeToPlay: Double,
        lockManger: LockManager,
        lastIpCountry: String
    ) {
        analyticsTracker.trackStartedPlayback(PlaybackAnalyticsEvent(
            trackId = player.currentTrack!!.id,
            player = player.playerType,
            currentPlaybackPosition = positionMs,
            contextAnalyticsData = player.currentPlaybackData!!.contextAnalyticsData,
            audioQuality = player.currentStreamQuality,
            audioSource = player.currentAudioSource,
            timeToPlay = timeToPlay,
            isWifiLockHeld = lockManger.isWifiLockHeld(),
            isWakeLockHeld = lockManger.isWakeLockHeld(),
            lastIpCountry = lastIpCountry
        ))
    }

    /**
     * Despite sharing a name with the pause handler, this overload sends a resumed event.
     * onPlaying calls it when playback leaves Paused.
     */
    private fun onPaused(player: Player, positionMs: Long, lockManger: LockManager, lastIpCountry: String) {
        analyticsTracker.trackResumedPlayback(PlaybackAnalyticsEvent(
            trackId = player.currentTrack!!.id,
            player = player.playerType,
            currentPlaybackPosition = positionMs,
            contextAnalyticsData = player.currentPlaybackData!!.contextAnalyticsData,
            audioQuality = player.currentStreamQuality,
            audioSource = player.currentAudioSource,
            isWifiLockHeld = lockManger.isWifiLockHeld(),
            isWakeLockHeld = lockManger.isWakeLockHeld(),
            lastIpCountry = lastIpCountry
        ))
    }

    /**
     * One window from playbackObservable. current is the state acted on, and previous decides the
     * start/resume choice and the end reason.
     */
    data class PlaybackStates(val previous: PlayerState, val current: PlayerState)

    /**
     * One shared instance, reported when an Error state carries no error of its own.
     */
    object GeneralPlaybackError : Throwable("General Playback Error")
}
