/*
 * Counts whole seconds of real playback and sends them to analytics in batches, tagged with the
 * track, quality, audio source, player type and the user's IP country. start polls the player
 * every 500 ms and keeps a snapshot of what is playing. Seconds go out after every ten counted
 * seconds, and also when the track, quality or source changes. All fields are shared across ticks
 * and stay set after stop.
 */
package com.fenrenex.app.core.player

import com.fenrenex.app.common.data.repository.UserRepository
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.analytics.model.ContextAnalyticsData
import com.fenrenex.app.core.player.model.AudioSource
import com.fenrenex.app.core.player.model.PlaybackTrack
import com.fenrenex.app.core.player.settings.StreamQuality
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PlaybackProgressTracker @Inject constructor(
    private val analyticsTracker: BaseAnalyticsTracker,
    private val schedulerProvider: BaseSchedulerProvider,
    private val userRepository: UserRepository
) {
    companion object {
        const val SECONDS_PER_BATCH = 10
    }

    /**
     * Seconds counted since the last event sent; set back to 0 only after a send.
     */
    private var playbackTimeSinceLastSent = 0L
    private var lastPositionInSeconds = 0L
    private var disposable: Disposable? = null
    /**
     * These fields hold the previous tick's player state, so seconds counted before a change are
     * sent under the old track.
     */
    private var currentTrack: PlaybackTrack? = null
    private var currentTrackIndex = 0
    private var contextAnalyticsData: ContextAnalyticsData? = null
    private var currentQuality: StreamQuality? = null
    private var currentAudioSource: AudioSource? = null
    private var currentPlayer: String? = null
    private lateinit var lastIpCountry: String

    fun start(player: Player) {
        // Dropping the old subscription keeps only one polling loop running.
        disposable?.dispose()
        disposable = Observable.combineLatest(
            counterObservable(player = player),
            userRepository.getUser().take(1).map { user ->
                user.lastIpCountry ?: "unknown"
            },
            BiFunction<Long, String, Pair<Long, String>> { counter, lastIPCountry ->
                counter to lastIPCountry
            }
        ).subscribe {

            val (counter, lastIPCountry) = it

            // Counted seconds are sent before the snapshot is overwritten. Quality and source are
            // compared by reference.
            if (currentTrack != player.currentTrack || currentQuality !== player.currentStreamQuality || currentAudioSource !== player.currentAudioSource  ) {
                lastIpCountry = lastIPCountry
                trackUpdatePlaybackDuration()
            }

            currentTrack = player.currentTrack
            contextAnalyticsData = player.currentPlaybackData?.contextAnalyticsData
            currentTrackIndex = player.currentTrackIndex
            currentQuality = player.currentStreamQuality
            currentAudioSource = player.currentAudioSource
            currentPlayer = player.playerType

            val playbackTimeInSeconds = TimeUnit.MILLISECONDS.toSeconds(counter)
            // Example: the last second was 11 and the position is 12,400 ms, so the second is 12
            // and one second is counted. A second tick in the same second, or a seek from 11 to
            // 40, counts nothing.
            if (playbackTimeInSeconds == lastPositionInSeconds + 1) {
                playbackTimeSinceLastSent++
                maybeTrackPlaybackProgressEvent()
            }
            lastPositionInSeconds = playbackTimeInSeconds
        }
    }

    /**
     * Ticks that arrive while the UI thread is busy are dropped, and ticks are passed on only
     * while the player is playing, so paused time is never counted.
     */
    private fun counterObservable(player: Player): Observable<Long> =
        Flowable
            .interval(500, TimeUnit.MILLISECONDS, schedulerProvider.computation())
            .onBackpressureDrop()
            .observeOn(schedulerProvider.ui())
            .map { player.currentPlaybackPosition }
            .filter { player.isPlaying }
            .toObservable()

    fun stop() {
        disposable?.dispose()
    }

    private fun maybeTrackPlaybackProgressEvent() {
        // Example: on the tenth counted second the batch is sent.
        if (playbackTimeSinceLastSent >= SECONDS_PER_BATCH) {
            trackUpdatePlaybackDuration()
        }
    }

    private fun trackUpdatePlaybackDuration() {
        // It returns without sending if any snapshot field is missing or no seconds are counted,
        // and the counted seconds are kept.
        if(currentTrack == null) return

        val contextAnalyticsData = this.contextAnalyticsData ?: return
        val currentStreamQuality = this.currentQuality ?: return
        val audioSource = this.currentAudioSource ?: return
        val currentTrack: PlaybackTrack = this.currentTrack ?: return

        if (playbackTimeSinceLastSent <= 0) return

        val currentPlayer: String = this.currentPlayer!!

        analyticsTracker.trackUpdatePlaybackDuration(
            context = contextAnalyticsData,
            playbackTimeSinceLastSent = playbackTimeSinceLastSent,
            trackId = currentTrack.id,
            trackPosition = currentTrackIndex,
            streamQuality = currentStreamQuality,
            audioSource = audioSource,
            player = currentPlayer,
            lastIpCountry = lastIpCountry
        )

        playbackTimeSinceLastSent = 0L
    }
}
