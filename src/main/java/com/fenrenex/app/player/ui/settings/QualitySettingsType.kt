/*
 * Selects whether the dialog and its rows show streaming texts or download texts.
 */
package com.fenrenex.app.player.ui.settings

enum class QualitySettingsType {
    STREAM_QUALITY,
    DOWNLOAD_QUALITY

}
