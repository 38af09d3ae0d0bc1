/*
 * Works out how many ads to play from how long playback has run and the length of the next track,
 * using an interval read from feature flags. The flags load asynchronously in init, so
 * calculateAdCount returns 0 until the interval arrives, and also whenever the flag value is zero
 * or negative.
 */
package ads.control

import app.features.FeatureFlags
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import featureflags.FeatureFlagsRepository
import java.time.Duration

class AdFrequencyPolicy(
    featureFlagsRepository: FeatureFlagsRepository,
    schedulers: BaseSchedulerProvider
) {

    private val minPlaybackDuration = Duration.ofSeconds(1L)
    private val maxPlaybackDuration = Duration.ofSeconds(84L * 60L)
    private var adInterval: Duration? = null

    init {
        featureFlagsRepository.get()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(this::updateAdInterval)
    }

    private fun updateAdInterval(
        flags: FeatureFlags
    ) {
        // A zero or negative flag leaves the interval null, which turns ads off.
        adInterval = if (flags.intervalsBetweenIntermission > 0) {
            Duration.ofSeconds(flags.intervalsBetweenIntermission.toLong())
        } else null
    }

    fun calculateAdCount(
        playbackDuration: Duration,
        nextTrackDuration: Duration
    ): Int {
        // Clamps very long playback so that the count can't grow without bound.
        val duration = if (playbackDuration > maxPlaybackDuration) {
            maxPlaybackDuration
        } else {
            playbackDuration
        }
        val adInterval = this.adInterval
        if (adInterval == null || duration < minPlaybackDuration) return 0
        // Whole intervals that have elapsed, using integer division, e.g. 1500s over a 600s
        // interval gives 2.
        return if (duration > adInterval) {
            (duration.seconds / adInterval.seconds).toInt()
        } else {
            // If the interval would pass during the next track, one ad is played, e.g. 300s played
            // plus a 400s track against 600s gives 1.
            if ((duration + nextTrackDuration) > adInterval) 1
            else 0
        }
    }
}
