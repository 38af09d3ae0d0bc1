/*
 * Groups an artist's playlist sections and concerts, and every list defaults to empty so that
 * absent sections stay non-null.
 */
package com.fenrenex.app.features.browse.category.data.model

import com.fenrenex.app.common.domain.model.Playlist

data class ArtistAbout(
  val recommendedAlbums: List<Playlist> = emptyList(),
  val latestReleases: List<Playlist> = emptyList(),
  val featuredOn: List<Playlist> = emptyList(),
  val concerts: List<Concert> = emptyList()
)
