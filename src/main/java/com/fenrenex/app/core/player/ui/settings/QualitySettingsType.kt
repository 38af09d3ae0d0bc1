/*
 * Chooses whether the quality dialog and its rows use streaming or download wording.
 */
package com.fenrenex.app.core.player.ui.settings

enum class QualitySettingsType {
    STREAM_QUALITY,
    DOWNLOAD_QUALITY
}
