/*
 * Kinds of recently played item; their names are stored in the type column.
 */
package com.fenrenex.app.common.data.model

enum class RecentlyPlayedItemType {
    RECORDING,
    PLAYLIST,
    MOOD,
    PERSONAL_PLAYLIST
}
