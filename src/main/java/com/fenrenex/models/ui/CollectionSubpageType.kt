/*
 * Lists the sub-pages a collection screen can switch between.
 */
package com.fenrenex.models.ui

enum class CollectionSubpageType {
    TRACK,
    RECORDING,
    PLAYLIST,
    ALBUM,
    EVENTS
}
