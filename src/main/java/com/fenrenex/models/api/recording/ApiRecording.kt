/*
 * Models a serializable recording whose tracks and work pieces are linked by piece id.
 * piecesWithTracks walks the work's parts, links each piece to its part and to the track with the
 * same piece id, and drops pieces that have no such track. tracksWithPieces, pieceForTrack and
 * convertToRecordingWithFullTracks match in the other direction, attaching this recording and the
 * linked piece to each track. The playback playlist is built from the track-side result, and every
 * getter recomputes on each access.
 */
package com.fenrenex.models.api.recording

import com.fenrenex.models.api.ApiPieceRaw
import com.fenrenex.models.api.ApiTrack
import com.fenrenex.models.domain.player.PlaybackPlaylist
import com.fenrenex.models.domain.player.PlaybackTrack
import java.io.Serializable

@kotlinx.serialization.Serializable
data class ApiRecording(
    val id: String,
    val summary: String?,
    val compoundTitle: String?,

    val venue: ApiVenue?,
    val work: ApiRecordingWork?,
    val recordingDate: ApiRecordingDate?,
    override val conductor: ApiConductor?,
    val isExclusive: Boolean = false,
    val tracks: List<ApiTrack>?,
    val albums: List<String>?,
    val recordingType: ApiRecordingType?,
    val popularity: Double = 0.0,
    val isPremium: Boolean?,
    override val soloists: List<ApiSoloist>?,
    override val ensembles: List<ApiRecordingEnsemble>?
) : Serializable, Interpreters {

    /**
     * Tracks with no matching piece are dropped, and a null track list becomes empty.
     */
    fun convertToRecordingWithFullTracks(): ApiRecording {
        return copy(
            tracks = tracks?.map { track ->
                pieceForTrack(track)?.let { label ->
                    track.copy(recording = this, piece = label)
                }
            }?.filterNotNull() ?: emptyList()
        )
    }

    /**
     * Throws when work is null; composerName behaves the same way.
     */
    val composerId: String
        get() = work!!.composer.id

    val composerName: String
        get() = work!!.composer.name

    val conductorName: String?
        get() = conductor?.name

    /**
     * Missing parts are skipped, so venue "Hall" with no location and date "1960" gives "Hall,
     * 1960".
     */
    val locationAndYear: String
        get() = listOfNotNull(venue?.name, venue?.location?.name, recordingDate?.description).joinToString(", ")

    val piecesWithTracks: List<ApiPieceRaw>
        get() {
            // Without a work there are no pieces to match, so the list is empty even when tracks
            // exist.
            val work = work ?: return emptyList()
            val tmpPiecesList = ArrayList<ApiPieceRaw>()
            work.workparts.filter { it.pieces.isNotEmpty() }.forEach { workPart ->
                val workPartCopy = workPart.copy(work = work)
                workPartCopy.pieces
                    .map { apiPiece -> apiPiece.copy(workpart = workPartCopy, track = trackForPiece(apiPiece)) }
                    .filter { it.track != null }
                    .forEach(tmpPiecesList::add)
            }
            return tmpPiecesList
        }

    val playbackPlaylist: PlaybackPlaylist
        get() {
            return PlaybackPlaylist(tracksWithPieces)
        }


    /**
     * Keeps track order but rebuilds piecesWithTracks once per track, so the cost grows with
     * tracks times pieces.
     */
    private val tracksWithPieces: List<PlaybackTrack>
        get() = tracks?.map { track ->
            piecesWithTracks.firstOrNull { track.piece.id == it.id }
                ?.let { label -> track.copy(recording = this, piece = label) }
        }?.filterNotNull()?.map { it.toPlaybackTrack() } ?: emptyList()

    val recordingTypeName: String?
        get() = recordingType?.name

    val workTitleAndPopularTitle: String?
        get() = work?.combinedTitle

    fun pieceForTrack(track: ApiTrack): ApiPieceRaw? {
        return piecesWithTracks.firstOrNull { it.id == track.piece.id }
    }

    fun trackForPiece(piece: ApiPieceRaw): ApiTrack? {
        return tracks?.firstOrNull { it.piece.id == piece.id }
    }
}
