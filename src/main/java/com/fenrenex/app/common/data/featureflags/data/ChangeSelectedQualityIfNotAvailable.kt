/*
 * Keeps the saved stream and download quality settings within the audio qualities the caller
 * reports as available. Invoking the object checks stream quality first and then download quality,
 * each on its own. If a stored raw value is not in the list, it is replaced by the quality mapped
 * from the list's largest value, and that quality is saved.
 */
package com.fenrenex.app.common.data.featureflags.data

import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.app.core.player.settings.StreamQuality
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class ChangeSelectedQualityIfNotAvailable @Inject constructor(private val prefsManager: PreferencesManager) {

    operator fun invoke(availableAudioQualities: List<Int>) {
        processStreamQuality(availableAudioQualities)
        processDownloadQuality(availableAudioQualities)
    }

    private fun processStreamQuality(availableAudioQualities: List<Int>) {
        val currentQuality = prefsManager.streamQuality
        if (!availableAudioQualities.contains(currentQuality.raw)) {
            val newQuality: StreamQuality = getHighestQualityFrom(availableAudioQualities)
            // This check skips the save when the fallback has the same raw value as the one
            // already stored.
            if (currentQuality.raw != newQuality.raw) {
                prefsManager.saveStreamQuality(newQuality)
            }
        }
    }

    private fun processDownloadQuality(availableAudioQualities: List<Int>) {
        val currentQuality = prefsManager.downloadQuality
        if (!availableAudioQualities.contains(currentQuality.raw)) {
            val newQuality: StreamQuality = getHighestQualityFrom(availableAudioQualities)
            if (currentQuality.raw != newQuality.raw) {
                prefsManager.saveDownloadQuality(newQuality)
            }
        }
    }

    private fun getHighestQualityFrom(availableAudioQualities: List<Int>): StreamQuality =
        when(availableAudioQualities.maxOrNull()) {
            90 -> StreamQuality.Lossless
            70 -> StreamQuality.High
            50 -> StreamQuality.Normal
            else -> {
                Timber.e("Unexpected audio quality received")
                StreamQuality.Normal
            }
        }
}
