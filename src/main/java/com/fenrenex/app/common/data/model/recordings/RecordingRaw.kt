/*
 * Holds a recording's work, tracks, performers and album ids, and derives display text and a
 * playback playlist from them. Tracks and the pieces of the work's parts are paired by piece id,
 * and each derived list drops items left unpaired. The getters recompute on every access, so
 * piecesWithTracks is rebuilt by each call that reads it.
 */
package com.fenrenex.app.common.data.model.recordings

import com.fenrenex.app.common.data.model.ApiTrack
import com.fenrenex.app.common.data.model.PieceRaw
import com.fenrenex.app.core.player.model.PlaybackPlaylist
import com.fenrenex.app.core.player.model.PlaybackTrack
import java.io.Serializable

/***
 * @property albums the list of album ids
 * @property tracks the list of [ApiTrack]s
 * @property work work data shared by all tracks
 * @property conductor shared conductor data of all tracks
 */
data class RecordingRaw(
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
    /**
     * Throws a NullPointerException when work is null, as do the two getters below.
     */
    val composerName: String
        get() = work!!.composer.name

    val composerFunctions
        get() = work!!.composer.functions

    val composerId: String
        get() = work!!.composer.id

    val workTitleAndPopularTitle
        get() = work?.combinedTitle

    val conductorName
        get() = conductor?.name

    /**
     * Null parts are skipped, so venue name "Hall", no location and date "1990" give "Hall, 1990".
     */
    val locationAndYear: String
        get() = listOf(venue?.name, venue?.location?.name, recordingDate?.description).filterNotNull().joinToString(", ")

    val recordingTypeName
        get() = recordingType?.name

    val piecesWithTracks: List<PieceRaw>
        get() {
            return work?.let { work ->
                work.workparts.filter { it.pieces.isNotEmpty() }.flatMap { part ->
                    val partWithWork = part.copy(work = work)
                    partWithWork.pieces
                        .map { piece -> piece.copy(track = trackForPiece(piece), workpart = partWithWork) }
                        .filter { it.track != null }
                }
            } ?: emptyList()
        }

    private val tracksWithPieces: List<PlaybackTrack>
        get() {
            // Each track takes the piece with its id from piecesWithTracks, rebuilt for every
            // track. Tracks with no such piece are dropped before conversion.
            return tracks?.map { track ->
                val piece = piecesWithTracks.firstOrNull { track.piece.id == it.id}
                piece?.let {
                    track.copy(recording = this, piece = it)
                }
            }?.filterNotNull()?.map { it.toPlaybackTrack() } ?: emptyList()
        }

    val playbackPlaylist: PlaybackPlaylist get() = PlaybackPlaylist(tracksWithPieces)

    /**
     * Returns a copy whose tracks carry this recording and their matched piece. Unmatched tracks
     * are dropped, and null tracks become an empty list.
     */
    fun convertToRecordingWithFullTracks(): RecordingRaw {
        return this.copy(
            tracks = tracks?.map { track ->
                pieceForTrack(track)?.let { piece ->
                    track.copy(recording = this, piece = piece)
                }
            }?.filterNotNull() ?: emptyList()
        )
    }

    /**
     * Returns the first track with the piece's id, or null when none matches or tracks is null.
     */
    fun trackForPiece(piece: PieceRaw): ApiTrack? {
        return tracks?.firstOrNull { it.piece.id == piece.id }
    }

    fun pieceForTrack(track: ApiTrack): PieceRaw? {
        return piecesWithTracks.firstOrNull { it.id == track.piece.id }
    }
}
