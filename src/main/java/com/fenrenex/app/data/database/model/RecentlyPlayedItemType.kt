/*
 * Kinds of recently played entry, stored by name in RecentlyPlayedItem.type.
 */
package com.fenrenex.app.data.database.model

enum class RecentlyPlayedItemType {
    RECORDING,
    PLAYLIST,
    MOOD
}
