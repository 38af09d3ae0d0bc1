/*
 * Raw about-page data for an artist: three playlist lists and a concert list, each nullable and
 * defaulting to empty.
 */
package com.fenrenex.app.features.browse.category.data

import com.fenrenex.app.common.data.model.discover.PlaylistRaw

data class ArtistAboutRaw(
    val recommendedAlbums: List<PlaylistRaw>? = emptyList(),
    val latestReleases: List<PlaylistRaw>? = emptyList(),
    val featuredOn: List<PlaylistRaw>? = emptyList(),
    val concerts: List<ConcertRaw>? = emptyList()
)
