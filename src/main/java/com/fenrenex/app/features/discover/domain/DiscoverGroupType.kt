/*
 * Closed set of discover group kinds as singleton objects, each carrying a name string equal to
 * the serialized value of the matching DiscoverGroupTypeRaw constant.
 */
package com.fenrenex.app.features.discover.domain

sealed class DiscoverGroupType(val name: String) {

    object BannerGroup : DiscoverGroupType("banner-group")

    object PlaylistGroup : DiscoverGroupType("playlist-group")

    object MixGroup : DiscoverGroupType("mix-group")

    object AlbumGroup : DiscoverGroupType("album-group")

    object CuratedAlbumGroup : DiscoverGroupType("curated-album-group")

    object GlobalConcertHall : DiscoverGroupType("global-concert-hall")
}
