/*
 * Item types after conversion; for CONCERT, trackingName differs from its JSON value concert.
 */
package com.fenrenex.app.features.discover.domain

enum class DiscoverItemType(val trackingName: String) {
    PLAYLIST("playlist"),
    MIX("mix"),
    ALBUM("album"),
    CONCERT("livestreamEvent"),
    GLOBAL_CONCERT_HALL("global-concert-hall")
}
