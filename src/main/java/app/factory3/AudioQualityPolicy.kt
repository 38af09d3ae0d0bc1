/*
 * Keeps the saved stream and download quality preferences within the set of qualities currently
 * available. applyAvailableQualities checks the stream preference first and the download
 * preference second, using the same rule for both. If a stored raw value is not in the list, a
 * replacement is derived from the list's first entry. The replacement is saved only when its raw
 * value differs from the stored one.
 */
package app.factory3

import com.fenrenex.models.domain.HIGH_QUALITY
import com.fenrenex.models.domain.LOSSLESS_QUALITY
import com.fenrenex.models.domain.NORMAL_QUALITY
import com.fenrenex.models.domain.StreamQuality
import com.fenrenex.app.common.data.prefs.PreferencesManager
import timber.log.Timber

class AudioQualityPolicy(
    private val prefManager: PreferencesManager
) {

    fun applyAvailableQualities(availableAudioQualities: List<Int>) {
        applyStreamQuality(availableAudioQualities)
        applyDownloadQuality(availableAudioQualities)
    }

    private fun applyStreamQuality(availableAudioQualities: List<Int>) {
        val streamQuality = prefManager.streamQuality.raw
        if (!availableAudioQualities.contains(streamQuality)) {
            val newStreamQuality = pickQuality(availableAudioQualities)
            // Saving is skipped when the chosen quality has the same raw value as the one already
            // stored.
            if (streamQuality != newStreamQuality.raw) {
                prefManager.saveStreamQuality(newStreamQuality)
            }
        }
    }

    private fun applyDownloadQuality(availableAudioQualities: List<Int>) {
        val downloadQuality = prefManager.downloadQuality.raw
        if (!availableAudioQualities.contains(downloadQuality)) {
            val newDownloadQuality = pickQuality(availableAudioQualities)
            if (downloadQuality != newDownloadQuality.raw) {
                prefManager.saveDownloadQuality(newDownloadQuality)
            }
        }
    }

    private fun pickQuality(availableAudioQualities: List<Int>): StreamQuality {
        // Only the first entry is inspected. For example, with HIGH_QUALITY listed first, High is
        // chosen even if NORMAL_QUALITY also appears. An empty list or an unrecognised first value
        // logs an error and falls back to Normal.
        return when (availableAudioQualities.firstOrNull()) {
            HIGH_QUALITY -> StreamQuality.High
            NORMAL_QUALITY -> StreamQuality.Normal
            LOSSLESS_QUALITY -> StreamQuality.Lossless
            else -> {
                Timber.e("Unexpected audio quality received")
                StreamQuality.Normal
            }
        }
    }
}
