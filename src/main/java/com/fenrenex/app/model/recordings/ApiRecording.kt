/*
 * Holds one API recording and links its tracks to pieces of its work by matching piece IDs.
 * getPiecesWithTracks walks the work's parts and keeps only the pieces that have a track.
 * getTracksWithPieces and convertToRecordingWithFullTracks go the other way and keep only tracks
 * whose piece was found. The remaining getters format composer, conductor, venue, date and type
 * for display.
 */
package com.fenrenex.app.model.recordings

import com.fenrenex.app.model.ApiTrack
import com.fenrenex.app.model.Piece
import com.fenrenex.app.player.model.PlaybackTrack
import com.fenrenex.app.player.model.Playlist
import java.io.Serializable

/**
 * Represents a recording as returned by the API
 */
data class ApiRecording(
    val id: String,
    val summary: String?,
    val compoundTitle: String?,
    val venue: Venue?,
    val work: RecordingWork?,
    val recordingDate: RecordingDate?,
    override val conductor: Conductor?,
    val isExclusive: Boolean = false,
    val tracks: List<ApiTrack>?,
    val albums: List<String>?,
    val recordingType: RecordingType?,
    val popularity: Double = 0.0,
    val isPremium: Boolean?,
    override val soloists: List<Soloist>?,
    override val ensembles: List<RecordingEnsemble>?
) : Serializable, Interpreters {

    fun getPiecesWithTracks(): List<Piece> {
        return this.work?.workparts?.asSequence()
            ?.filter { !it.pieces.isNullOrEmpty() }
            ?.map {
                // Each part is copied with the work set, so every piece reached through that part
                // can find its work.
                val workPart = it.copy(work = work)
                workPart.pieces.asSequence()
                    .map { piece -> piece.copy(part = workPart, track = trackForPiece(piece)) }
                    .filter { eachPiece -> eachPiece.track != null }
            }?.flatten()?.toList() ?: emptyList()
    }

    private fun getTracksWithPieces(): List<PlaybackTrack> {
        return this.tracks?.asSequence()
            ?.map {
                // The piece list is rebuilt for every track, so the cost grows with tracks times
                // pieces.
                val piece = getPiecesWithTracks().find { piece -> piece.id == it.piece.id }
                // A track whose piece ID matches no piece is dropped from the playlist.
                piece?.let { _piece ->
                    it.copy(recording = this, piece = _piece)
                }
            }?.filterNotNull()
            ?.map { it.toPlaybackTrack() }
            ?.toList() ?: emptyList()
    }

    fun getPlaylist(): Playlist {
        return Playlist(getTracksWithPieces())
    }

    fun convertToRecordingWithFullTracks(): ApiRecording {
        // A null track list becomes an empty list in the copy, and each kept track points at this
        // recording, not at the copy.
        return copy(tracks = tracks?.asSequence()?.map { apiTrack ->
            pieceForTrack(apiTrack)?.let {
                apiTrack.copy(piece = it, recording = this)
            }
        }?.filterNotNull()?.toList() ?: emptyList())
    }

    fun trackForPiece(piece: Piece): ApiTrack? {
        // Returns the first track with a matching piece ID, or null when tracks is null.
        return tracks?.find { it.piece.id == piece.id }
    }

    fun pieceForTrack(apiTrack: ApiTrack): Piece? {
        return getPiecesWithTracks().find { it.id == apiTrack.piece.id }
    }

    /**
     * These three getters throw a NullPointerException when work is null.
     */
    fun getComposerName(): String = work!!.composer.name
    fun getComposerFunctions(): List<String>? = work!!.composer.functions
    fun getComposerId(): String? = work!!.composer.id
    fun getWorkTitleAndPopularTitle() : String? = work?.combinedTitle
    fun getConductorName() : String? = conductor?.name
    fun getLocationAndYear(): String {
        // Null parts are skipped, so a venue name of "Hall" with no location and a date of "1960"
        // gives "Hall, 1960", and all nulls give an empty string.
        return listOf(venue?.name, venue?.location?.name, recordingDate?.description)
            .filter { it != null }
            .joinToString(", ")
    }
    fun getRecordingTypeName() : String? = recordingType?.name
}
