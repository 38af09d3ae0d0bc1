/*
 * Kinds of recently played items, parsed from raw type strings.
 */
package com.fenrenex.models.ui

enum class RecentlyPlayedItemType {
    RECORDING,
    PLAYLIST,
    MOOD,
    PERSONAL_PLAYLIST;

    companion object {
        /**
         * Matching is exact and case-sensitive, and any unrecognized value falls back to PLAYLIST
         * rather than failing.
         */
        fun fromString(value: String): RecentlyPlayedItemType {
            return when (value) {
                "telraTor" -> PERSONAL_PLAYLIST
                "mood" -> MOOD
                "recording" -> RECORDING
                else -> PLAYLIST
            }
        }
    }
}
