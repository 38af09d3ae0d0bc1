package player.tracking

import app.device.AnalyticsTracker
import app.device.ContextAnalyticsData
import app.playback2.PlayerControl
import app.user.UserRepository
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.core.player.AudioSource
import com.fenrenex.models.domain.StreamQuality
import com.fenrenex.models.domain.player.PlaybackTrack
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Counts seconds of real playback and reports them every [SECONDS_PER_BATCH] seconds, or earlier
 * when the track, quality or audio source changes.
 */
class PlaybackProgressTracker(
    private val analyticsTracker: AnalyticsTracker,
    private val schedulerProvider: BaseSchedulerProvider,
    private val userRepository: UserRepository
) {
    companion object {
        const val SECONDS_PER_BATCH = 10
    }

    private var playbackTimeSinceLastSent = 0L
    private var lastPositionInSeconds = 0L
    private var disposable: Disposable? = null
    private var currentTrack: PlaybackTrack? = null
    private var currentTrackIndex = 0
    private var contextAnalyticsData: ContextAnalyticsData? = null
    private var currentQuality: StreamQuality? = null
    private var currentAudioSource: AudioSource? = null
    private var currentPlayer: String? = null
    private var lastIpCountry = "unknown"

    fun startTracking(player: PlayerControl) {
        disposable?.dispose()
        disposable = Observable.combineLatest(
            counterObservable(player),
            userRepository.observeUser().take(1).map { it.lastIpCountry ?: "unknown" },
            ::Pair
        ).subscribe { (counter, country) ->
            // Pending seconds are reported under the track, quality and source they were played with.
            if (currentTrack != player.currentTrack || currentQuality != player.currentStreamQuality || currentAudioSource != player.currentAudioSource) {
                lastIpCountry = country
                trackPlaybackDuration()
            }
            currentTrack = player.currentTrack
            contextAnalyticsData = player.currentPlaybackData?.contextInfo
            currentTrackIndex = player.currentTrackIndex
            currentQuality = player.currentStreamQuality
            currentAudioSource = player.currentAudioSource
            currentPlayer = player.playerType.label

            // Only a step of one whole second counts, so seeks and stalls add nothing.
            val seconds = TimeUnit.MILLISECONDS.toSeconds(counter)
            if (seconds == lastPositionInSeconds + 1) {
                playbackTimeSinceLastSent++
                if (playbackTimeSinceLastSent >= SECONDS_PER_BATCH) trackPlaybackDuration()
            }
            lastPositionInSeconds = seconds
        }
    }

    private fun counterObservable(player: PlayerControl): Observable<Long> =
        Flowable.interval(500, TimeUnit.MILLISECONDS, schedulerProvider.computation())
            .onBackpressureDrop()
            .observeOn(schedulerProvider.ui())
            .map { player.currentPlaybackPosition }
            .filter { player.isPlaying }
            .toObservable()

    /** Pending seconds stay counted until the next report. */
    fun stopTracking() {
        disposable?.dispose()
    }

    private fun trackPlaybackDuration() {
        val track = currentTrack ?: return
        val context = contextAnalyticsData ?: return
        val quality = currentQuality ?: return
        val source = currentAudioSource ?: return
        if (playbackTimeSinceLastSent <= 0) return
        analyticsTracker.trackPlaybackDurationUpdated(
            context, playbackTimeSinceLastSent, track.id, currentTrackIndex, quality, source, currentPlayer!!, lastIpCountry
        )
        playbackTimeSinceLastSent = 0L
    }
}
