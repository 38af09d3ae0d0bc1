/*
 * Decides how many ads to play from how long content has played, using an interval in seconds
 * taken from the feature flags. Until a positive interval arrives, or while the flag is zero or
 * below, the count is always 0.
 */
package com.fenrenex.app.core.player.ads

import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import javax.inject.Inject
import org.threeten.bp.Duration

class AdStrategy @Inject constructor(
    featureFlagsRepository: FeatureFlagsRepository,
    schedulers: BaseSchedulerProvider
) {
    private var maxContentPlaybackDuration: Duration? = null

    fun countOfAdsToPlay(playbackDuration: Duration, nextTrackDuration: Duration): Int {
        // Playback above 84 minutes counts as 84; with a 600 s interval, that caps the result at
        // 8.
        val constrainedPlaybackDuration = if (playbackDuration > maxTrackDuration) maxTrackDuration else playbackDuration
        val maxDuration = maxContentPlaybackDuration
        // The 1 s minimum is checked against the uncapped duration.
        return if (maxDuration != null && playbackDuration >= minContentPlaybackDuration) {
            when {
                // Example with a 600 s interval: 1500 s played gives 1500 / 600 = 2, in whole
                // seconds and truncated; 480 s played with a 180 s next track gives 1, since 660
                // exceeds 600.
                constrainedPlaybackDuration > maxDuration -> {
                    (constrainedPlaybackDuration.seconds / maxDuration.seconds).toInt()
                }
                constrainedPlaybackDuration.plus(nextTrackDuration) > maxDuration -> {
                    1
                }
                else -> {
                    0
                }
            }
        } else {
            0
        }
    }

    init {
        featureFlagsRepository.get()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe { featureFlags ->
                maxContentPlaybackDuration = if (featureFlags.intervalsBetweenIntermission > 0) {
                    Duration.ofSeconds(featureFlags.intervalsBetweenIntermission.toLong())
                } else {
                    null
                }
            }
    }
}

// Longer playback durations are capped at this value when counting ads
private val maxTrackDuration = Duration.ofMinutes(84)
// No ads are counted below this playback duration
private val minContentPlaybackDuration = Duration.ofSeconds(1)
