/*
 * Lists the kinds of discover items and their tracking names.
 */
package com.fenrenex.models.domain

enum class DiscoverItemType(val trackingName: String) {
    PLAYLIST("playlist"),
    MIX("mix"),
    ALBUM("album"),
    /**
     * The tracking name here differs from the constant's name.
     */
    CONCERT("livestreamEvent"),
    GLOBAL_CONCERT_HALL("global-concert-hall")
}
