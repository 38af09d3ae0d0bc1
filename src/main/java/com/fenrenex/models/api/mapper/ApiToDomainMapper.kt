/*
 * Converts API response models into domain models through extension functions that keep no state.
 * A playlist maps its curator, participants and tracks. Each track maps its piece, and builds its
 * recording without tracks, using the work reached through the piece's workpart. Lists that arrive
 * null stay null, except playlist tracks, which become an empty list.
 */
package com.fenrenex.models.api.mapper

import com.fenrenex.models.api.ApiPieceRaw
import com.fenrenex.models.api.ApiTrack
import com.fenrenex.models.api.playlist.ApiCurator
import com.fenrenex.models.api.playlist.ApiParticipant
import com.fenrenex.models.api.playlist.ApiPlaylist
import com.fenrenex.models.api.recording.ApiRecording
import com.fenrenex.models.api.recording.ApiRecordingWork
import com.fenrenex.models.api.recording.ApiRecordingWorkPart
import com.fenrenex.models.api.recording.getConductorAndEnsembles
import com.fenrenex.models.api.recording.getInterpreters
import com.fenrenex.models.api.recording.getSoloistsDescription
import com.fenrenex.models.domain.Curator
import com.fenrenex.models.domain.Participant
import com.fenrenex.models.domain.Piece
import com.fenrenex.models.domain.Playlist
import com.fenrenex.models.domain.Recording
import com.fenrenex.models.domain.Track
import com.fenrenex.models.domain.Work
import com.fenrenex.models.domain.Workpart

/**
 * Throws NullPointerException when the piece has no workpart or that workpart has no work, because
 * the recording's work is taken from the piece and not from the recording itself.
 */
fun ApiTrack.mapApiTrackToDomainTrack(): Track {
    return Track(
        id,
        recording.mapApiRecordingToDomainRecordingWithoutTracks(
            piece.workpart!!.work!!.mapApiWorkToDomainWork()
        ),
        piece.mapApiPieceToDomainPiece(),
        duration
    )
}

/**
 * The workpart is optional: a piece without one maps to a Piece whose workpart is null.
 */
fun ApiPieceRaw.mapApiPieceToDomainPiece(): Piece {
    return Piece(
        id,
        workpart?.let { it.mapApiWorkpartToDomainWorkpart() },
        combinedTitle,
        workpartAndPieceTitle
    )
}

fun ApiRecordingWorkPart.mapApiWorkpartToDomainWorkpart(): Workpart {
    return Workpart(id, title, shouldShowTitle())
}

/**
 * Interpreter, conductor/ensemble and soloist values come from the recording's helper extensions.
 * Callers pass null tracks when the recording is reached from a track.
 */
fun ApiRecording.mapApiRecordingToDomainRecording(
    work: Work,
    tracks: List<Track>?
): Recording {
    return Recording(
        id,
        work,
        getInterpreters(),
        getConductorAndEnsembles(),
        getSoloistsDescription(),
        tracks,
        locationAndYear,
        albums,
        isExclusive,
        popularity,
        recordingTypeName
    )
}

/**
 * Used by track mapping, so a track's recording never nests tracks of its own.
 */
fun ApiRecording.mapApiRecordingToDomainRecordingWithoutTracks(
    work: Work
): Recording {
    return mapApiRecordingToDomainRecording(work, null)
}

fun ApiRecordingWork.mapApiWorkToDomainWork(): Work {
    return Work(
        id,
        composer.id,
        composer.name,
        combinedTitle
    )
}

fun ApiPlaylist.mapApiPlaylistToDomainPlaylist(playlistType: Playlist.Type) : Playlist{
    // MIX playlists are identified by slug and every other type by id. For example, a MIX playlist
    // maps its slug to the domain id.
    val apiPlaylistSlug = if (playlistType == Playlist.Type.MIX) slug else id
    // A null participant list stays null, while null tracks below become an empty list.
    val playlistParticipants = participants?.map { it.mapApiParticipantToDomainParticipant() }
    return Playlist(
        apiPlaylistSlug,
        title,
        description,
        longDescription,
        imageUrl,
        curator?.let { it.mapApiCuratorToDomainCurator() },
        tracks?.map { it.mapApiTrackToDomainTrack() } ?: emptyList(),
        playlistParticipants,
        playlistType,
        copyright
    )
}

/**
 * When person is absent, forename, surname, instrument ID and instrument are null. When ensemble
 * is absent, the function is null.
 */
fun ApiParticipant.mapApiParticipantToDomainParticipant(): Participant {
    return Participant(
        id,
        type,
        name,
        person?.forename,
        person?.surname,
        numOccurrences,
        person?.instrumentID,
        person?.instrument,
        ensemble?.function
    )
}

fun ApiCurator.mapApiCuratorToDomainCurator(): Curator =
    Curator(
        name,
        summary,
        imageUrl
    )
