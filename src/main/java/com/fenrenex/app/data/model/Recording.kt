/*
 * Serializable model of one recording of a work and its tracks, with helpers that derive
 * work-ordered tracks and pieces and playable tracks. Composer and title lookups read the nested
 * work, and the playlist wraps the playback tracks.
 */
package com.fenrenex.app.data.model

import com.fenrenex.app.player.model.PlaybackTrack
import com.fenrenex.app.player.model.Playlist
import java.io.Serializable

data class Recording(
        val id: String,
        val work: Work,
        val interpreters: String,
        val conductorAndEnsembles: String?,
        val soloistsDescription: String?,
        val tracks: List<Track>? = null,
        val locationAndYear: String? = null,
        val albums: List<String>? = null,
        val isExclusive: Boolean = false,
        val popularity: Double = 0.0,
        val recordingTypeName: String? = null
): Serializable {

    /**
     * Null tracks give an empty list; the ordering comes from sortByWorkOrder.
     */
    fun getTracksByWorkOrder(): List<Track> {
        return this.tracks?.let { tracks ->
            tracks.sortByWorkOrder()
        } ?: emptyList()
    }

    fun getPiecesByWorkOrder(): List<Piece> {
        return getTracksByWorkOrder().map { it.piece }
    }

    /**
     * Keeps stored order, not work order, and passes this recording's id to every track.
     */
    fun getPlaybackTracks(): List<PlaybackTrack> = tracks?.map { it.toPlaybackTrack(id) } ?: emptyList()
    fun getPlaylist(): Playlist = Playlist(getPlaybackTracks())

    fun getComposerName(): String{
        return work.composerName
    }

    fun getComposerId(): String{
        return work.composerId
    }

    fun getWorkTitleAndPopularTitle(): String?{
        return work.combinedTitle
    }
}
