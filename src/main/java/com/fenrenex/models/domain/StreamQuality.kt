/*
 * Maps each stream quality level to a raw number and to the string resources shown for streaming
 * and download choices.
 */
package com.fenrenex.models.domain

import com.fenrenex.core.R

/**
 * The raw value comes from the quality constants (for example, High carries 70), and each getter
 * returns a string resource id for a label or a description.
 */
enum class StreamQuality(val raw: Int) {
    High(HIGH_QUALITY), Normal(NORMAL_QUALITY), Lossless(LOSSLESS_QUALITY);

    fun getStreamingLabelStringId() = when (this) {
        Normal -> R.string.quality_normal
        High -> R.string.quality_high
        Lossless -> R.string.quality_lossless
    }

    fun getStreamingDetailsStringId() = when(this) {
        Normal -> R.string.quality_description_normal
        High -> R.string.quality_description_high
        Lossless -> R.string.quality_description_lossless
    }

    fun getDownloadLabelStringId() = when(this) {
        Normal -> R.string.download_quality_normal
        High -> R.string.download_quality_high
        Lossless -> R.string.download_quality_lossless
    }

    fun getDownloadDetailsStringId() = when(this) {
        Normal -> R.string.download_quality_description_normal
        High -> R.string.download_quality_description_high
        Lossless -> R.string.download_quality_description_lossless
    }
}
