/*
 * Enumerates the kinds of content the web app can name, decoding its lowercase strings through
 * fromValue.
 */
package com.fenrenex.app.features.capacitor.presentation.web.models

import java.io.IOException

enum class EntityType {
    Work,
    Recording,
    Album,
    Playlist,
    TelraTor,
    Mood
    ;

    /**
     * Strings are listed explicitly rather than derived from constant names, so
     * "personal_playlist" decodes to TelraTor.
     */
    companion object {
        /**
         * Only these lowercase snake_case strings are accepted. Null, "Mood" or "telraTor"
         * throw IOException.
         */
        fun fromValue(value: String?): EntityType = when (value) {
            "mood" -> Mood
            "work" -> Work
            "album" -> Album
            "recording" -> Recording
            "personal_playlist" -> TelraTor
            "playlist" -> Playlist
            else -> throw IOException("The given value $value does not match any entityType.")
        }
    }
}
