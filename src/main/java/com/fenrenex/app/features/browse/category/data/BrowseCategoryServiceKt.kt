/*
 * Maps the raw profile, about, composer and concert models into domain models. Required ids, names
 * and slugs are asserted with !!, and null lists become empty lists.
 */
@file:JvmName("BrowseCategoryServiceKt")

package com.fenrenex.app.features.browse.category.data

import com.fenrenex.app.common.domain.model.Playlist
import com.fenrenex.app.common.domain.model.toUiModel
import com.fenrenex.app.features.browse.category.data.model.ArtistAbout
import com.fenrenex.app.features.browse.category.data.model.Composer
import com.fenrenex.app.features.browse.category.data.model.Concert
import com.fenrenex.app.features.browse.category.data.model.Profile

/**
 * Throws NullPointerException when id or name is null. The about data must already be mapped,
 * because it is passed in rather than read from the profile.
 */
fun ProfileRaw.toUiModel(about: ArtistAbout): Profile {
    return Profile(
        id!!,
        name!!,
        functions,
        imageUrl,
        numRecordingsAsComposer,
        numRecordingsAsPerformer,
        numAlbumsAsParticipant,
        about
    )
}

/**
 * Recommended albums and latest releases are typed ALBUM, while featuredOn entries are typed
 * PLAYLIST. For example, a null concerts list yields an empty concerts list.
 */
fun ArtistAboutRaw.toUiModel(): ArtistAbout {
    return ArtistAbout(
        recommendedAlbums?.map { it.toUiModel(Playlist.Type.ALBUM) } ?: emptyList(),
        latestReleases?.map { it.toUiModel(Playlist.Type.ALBUM) } ?: emptyList(),
        featuredOn?.map { it.toUiModel(Playlist.Type.PLAYLIST) } ?: emptyList(),
        concerts?.map { it.toUiModel() } ?: emptyList()
    )
}

fun ComposerRaw.toUiModel(): Composer = Composer(id!!, name)

/**
 * Featured artists and composers are mapped one element at a time.
 */
fun ConcertRaw.toUiModel(): Concert {
    return Concert(
        id!!,
        slug!!,
        title,
        description,
        imageUrl,
        start,
        end,
        availabilityEnd,
        featuredArtists?.map { it.toUiModel() } ?: emptyList(),
        composers?.map { it.toUiModel() } ?: emptyList()
    )
}
