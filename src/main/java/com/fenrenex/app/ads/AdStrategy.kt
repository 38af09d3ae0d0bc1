package com.fenrenex.app.ads

import com.fenrenex.app.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.functions.Consumer
import org.threeten.bp.Duration
import javax.inject.Inject

internal val minContentPlaybackDuration = Duration.ofSeconds(1)

/**
 * Playback duration is capped at 84 minutes (5040 s) before counting ads. With a 600 s interval,
 * that gives at most 8 ads.
 */
internal val maxTrackDuration: Duration = Duration.ofMinutes(84)

/**
 * Instance of this strategy calculates how many ads should we play
 */
class AdStrategy @Inject constructor(
        featureFlagsRepository: FeatureFlagsRepository,
        schedulers: BaseSchedulerProvider
) {

    private var maxContentPlaybackDuration: Duration? = null

    // The interval arrives asynchronously. Until it does, or when the flag is 0 or negative, no
    // ads are played.
    init {
        featureFlagsRepository.get()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(Consumer {
                    maxContentPlaybackDuration = if (it.intervalsBetweenIntermission > 0) {
                        Duration.ofSeconds(it.intervalsBetweenIntermission)
                    } else {
                        null
                    }
                })
    }

    /**
     * @param playbackDuration - Duration of previously played content
     * @param nextTrackDuration - Duration of the track that is going to be played next
     */
    fun countOfAdsToPlay(playbackDuration: Duration, nextTrackDuration: Duration): Int {
        val duration = if (playbackDuration > maxTrackDuration) maxTrackDuration else playbackDuration

        val adsInterval = maxContentPlaybackDuration
        // Less than one second of content never triggers ads.
        if (adsInterval == null || duration < minContentPlaybackDuration) {
            return 0
        }

        return if (duration > adsInterval) {
            // Playback duration exceeds the interval length. Insert couple of ads (playbackDuration / interval)
            (duration.seconds / adsInterval.seconds).toInt()
        } else {
            // Will "nextTrackDuration" lead to additional ads? It would play more than one ad interval
            val isNextTrackTooLong = (duration + nextTrackDuration) > adsInterval
            // With a 600 s interval, 300 s played plus a 400 s next track gives 1 ad.
            if (isNextTrackTooLong) 1 else 0
        }
    }
}
