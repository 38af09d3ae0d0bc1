/*
 * Keeps the saved stream quality and download quality inside the list of raw quality values that
 * is passed in. invoke checks the stream setting first and then the download setting. Each setting
 * whose raw value is missing from the list is replaced by the highest quality in that list. Both
 * checks use getHighestQualityFrom to pick the replacement.
 */
package com.fenrenex.app.featureflags.data

import com.fenrenex.app.player.settings.StreamQuality
import com.fenrenex.app.util.PreferencesManager

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class ChangeSelectedQualityIfNotAvailable @Inject constructor(
    private val prefsManager: PreferencesManager
) {
    fun invoke(availableAudioQualities: List<Int>) {
        processStreamQuality(availableAudioQualities)
        processDownloadQuality(availableAudioQualities)
    }

    private fun processStreamQuality(availableAudioQualities: List<Int>) {
        val newStreamQuality = prefsManager.streamQuality

        // A setting whose raw value is in the list stays as it is; for example, a stored 70 with
        // the list [50, 70] is left unchanged.
        if (!availableAudioQualities.contains(newStreamQuality.raw)) {
            val highestQuality = getHighestQualityFrom(availableAudioQualities)

            // Skips the write when the replacement has the same raw value as the current setting.
            if (newStreamQuality.raw != highestQuality.raw) {
                prefsManager.saveStreamQuality(highestQuality)
            }
        }
    }

    private fun processDownloadQuality(availableAudioQualities: List<Int>) {
        val newDownloadQuality = prefsManager.downloadQuality

        if (!availableAudioQualities.contains(newDownloadQuality.raw)) {
            val highestQuality = getHighestQualityFrom(availableAudioQualities)

            if (newDownloadQuality.raw != highestQuality.raw) {
                prefsManager.saveDownloadQuality(highestQuality)
            }
        }
    }

    private fun getHighestQualityFrom(availableAudioQualities: List<Int>): StreamQuality {
        // The largest value picks the replacement; for example, [50, 90] gives 90, which maps to
        // Lossless.
        return when (availableAudioQualities.max()) {
            90 -> StreamQuality.Lossless
            70 -> StreamQuality.High
            50 -> StreamQuality.Normal
            else -> {
                // Any other maximum, such as 60, is logged and mapped to Normal.
                Timber.e("Unexpected audio quality received")
                StreamQuality.Normal
            }
        }
    }
}
