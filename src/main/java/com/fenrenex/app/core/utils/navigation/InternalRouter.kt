/*
 * Builds shareable links on baseUrl for playlists, recordings, artist profiles and tracks. Each
 * link is baseUrl plus a type segment and an id segment, and track links also carry a trackId
 * query parameter.
 */
package com.fenrenex.app.core.utils.navigation

import android.net.Uri
import com.fenrenex.app.common.domain.model.Playlist
import com.fenrenex.app.common.domain.model.Recording
import com.fenrenex.app.core.player.ui.model.ContentPage
import com.fenrenex.app.core.player.ui.model.PlayerContent

const val baseUrl = "https://app.musicstream.example/"

/**
 * The playlist type picks the first segment, so an ALBUM with id "42" gives baseUrl + albums/42.
 */
fun createLinkForPlaylist(playlist: Playlist): Uri = Uri.parse(baseUrl)
    .buildUpon()
    .appendPath(
        @Suppress("UNUSED_EXPRESSION")
        when (playlist.type) {
            Playlist.Type.PLAYLIST -> "playlists"
            Playlist.Type.ALBUM -> "albums"
            Playlist.Type.MIX -> "mixes"
        }
    )
    .appendPath(playlist.id)
    .build()

fun createLinkForRecording(recording: Recording): Uri = Uri.parse(baseUrl)
    .buildUpon()
    .appendPath("recordings")
    .appendPath(recording.id)
    .build()

fun createLinkForArtist(artistId: String): Uri = Uri.parse(baseUrl)
    .buildUpon()
    .appendPath("profiles")
    .appendPath(artistId)
    .build()

/**
 * The page the user came from picks both segments. Album and playlist pages point at the track's
 * playlistId, and any other page points at its recordingId.
 */
fun createLinkForTrack(
    track: PlayerContent.Track,
    cameFrom: ContentPage
): Uri = Uri.parse(baseUrl)
    .buildUpon()
    .appendPath(
        when (cameFrom) {
            ContentPage.ALBUM,
            ContentPage.COLLECTION_ALBUMS -> "albums"
            ContentPage.PLAYLIST,
            ContentPage.COLLECTION_PLAYLISTS -> "playlists"
            else -> "recordings"
        }
    )
    .appendPath(
        when (cameFrom) {
            ContentPage.ALBUM,
            ContentPage.COLLECTION_ALBUMS -> track.metaData.playlistId
            ContentPage.PLAYLIST,
            ContentPage.COLLECTION_PLAYLISTS -> track.metaData.playlistId
            ContentPage.RECORDING -> track.metaData.recordingId
            else -> track.metaData.recordingId
        }
    )
    .appendQueryParameter("trackId", track.metaData.trackId)
    .build()
