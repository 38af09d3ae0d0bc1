/*
 * Maps database and API models of curators, participants, recordings, pieces, tracks and playlists
 * into UI models, and derives a playlist's download state from its tracks. Every converted track
 * starts as DownloadState.UNKNOWN, and computeDownloadState later combines the per-track states
 * once the playlist is known to be marked for download. A track from the API gets a recording
 * built without tracks, so the track and its recording do not convert each other in a loop.
 */
package com.fenrenex.app.data.model

import com.fenrenex.app.data.database.model.Curator as DbCurator
import com.fenrenex.app.data.database.model.Playlist as DbPlaylist
import com.fenrenex.app.data.database.model.TracklistMarkedAsDownload
import com.fenrenex.app.downloads.PlaylistWithDownloadState
import com.fenrenex.app.downloads.service.DownloadState
import com.fenrenex.app.model.ApiTrack
import com.fenrenex.app.model.Piece as ApiPiece
import com.fenrenex.app.model.discover.Curator as ApiCurator
import com.fenrenex.app.model.discover.Participant as ApiParticipant
import com.fenrenex.app.model.discover.Playlist as ApiPlaylist
import com.fenrenex.app.model.recordings.ApiRecording
import com.fenrenex.app.model.recordings.RecordingWork
import com.fenrenex.app.model.recordings.RecordingWorkPart
import com.fenrenex.app.model.recordings.getConductorAndEnsembles
import com.fenrenex.app.model.recordings.getInterpreters
import com.fenrenex.app.model.recordings.getSoloistsDescription

/**
 * Merges entries that share an id and names the busiest participants first; an empty list gives
 * "". Example: X(id 1, 2 occurrences, order 3), X(id 1, 1, order 1) and Y(id 2, 2, order 2) become
 * X with 3 occurrences, taking the type of the order-1 entry, and Y with 2, so the result is "X,
 * Y". The merged entry keeps the orderNumber of the first entry seen for that id.
 */
fun List<Participant>.getOneLineSummary(): String {
    return filter { it.type in Participant.KNOWN_TYPES }// discard unknown types
        .map { participant ->
            val distinctParticipants = filter { it.type in Participant.KNOWN_TYPES && it.id == participant.id }
            participant.copy(
                type = filter { it.type in Participant.KNOWN_TYPES }.filter { it.id == participant.id }.sortedBy { it.orderNumber }.first().type,
                numOccurrences = distinctParticipants.sumOf { it.numOccurrences }
            )
        }
        .distinctBy { it.id }
        .sortedWith(compareByDescending<Participant> { it.numOccurrences }.thenBy { it.orderNumber })
        .joinToString(", ") { it.surname ?: it.forename ?: it.name } //give precedence to surname
}

fun DbCurator.toUiModel(): Curator {
    return Curator(name, summary, avatarUrl)
}

fun DbPlaylist.toUiModel(tracks: List<Track>): Playlist {
    return Playlist(id, title, description, longDescription, imageUrl, curator?.toUiModel(), tracks, participants = null, Playlist.Type.valueOf(type), null)
}

fun Playlist.computeDownloadState(playlistsMarkedForDownload: List<TracklistMarkedAsDownload>): PlaylistWithDownloadState {
    return PlaylistWithDownloadState(this, computeDownloadState(id, tracks, playlistsMarkedForDownload))
}

fun computeDownloadState(
    tracklistId: String,
    tracks: List<Track>,
    playlistsMarkedForDownload: List<TracklistMarkedAsDownload>,
): DownloadState {
    // A tracklist that is not marked for download is UNKNOWN whatever its tracks report.
    if (playlistsMarkedForDownload.none { it.tracklistId == tracklistId }) return DownloadState.UNKNOWN

    val distinctStates = tracks.map { it.downloadState }
    return when {
        distinctStates.isEmpty() -> DownloadState.UNKNOWN
        // Mixed states collapse as follows: [FINISHED, PENDING] gives RUNNING because something
        // has progressed, and [PENDING, UNKNOWN] gives PENDING.
        distinctStates.distinct().size == 1 -> distinctStates.first()
        !distinctStates.contains(DownloadState.RUNNING) && !distinctStates.contains(DownloadState.FINISHED) -> DownloadState.PENDING
        else -> DownloadState.RUNNING
    }
}

fun ApiCurator.toUiModel(): Curator {
    return Curator(name, summary, imageUrl)
}

fun ApiParticipant.toUiModel(): Participant {
    return Participant(id, type, name, person?.forename, person?.surname, numOccurrences, person?.instrumentID, person?.instrument, ensemble?.function)
}

fun RecordingWork.toUiModel(): Work {
    return Work(id, composer.id, composer.name, combinedTitle)
}

fun ApiRecording.toUiModel(work: Work, tracks: List<Track>?): Recording {
    return Recording(id, work, getInterpreters(), getConductorAndEnsembles(), getSoloistsDescription(), tracks, locationAndYear, albums, isExclusive, popularity, recordingTypeName)
}

private fun ApiRecording.toUiModelWithoutTracks(work: Work): Recording {
    return toUiModel(work, null)
}

fun ApiRecording.toUiModel(work: Work): Recording {
    // This overload requires tracks to be non-null and throws otherwise. Each track builds its own
    // recording without tracks instead of pointing back at this one.
    return Recording(id, work, getInterpreters(), getConductorAndEnsembles(), getSoloistsDescription(), tracks!!.map { it.toUiModel() }, locationAndYear, albums, isExclusive, popularity, recordingTypeName)
}

fun RecordingWorkPart.toUiModel(): Workpart {
    return Workpart(id, title, shouldShowTitle())
}

fun ApiPiece.toUiModel(): Piece {
    return Piece(id, workpart?.toUiModel(), combinedTitle, workpartAndPieceTitle)
}

fun ApiTrack.toUiModel(): Track {
    // Throws unless the piece has a workpart and that workpart has a work, because the recording's
    // Work comes from there.
    return Track(id, recording.toUiModelWithoutTracks(piece.workpart!!.work!!.toUiModel()), piece.toUiModel(), duration, DownloadState.UNKNOWN)
}

fun ApiTrack.toUiModel(recording: Recording): Track {
    return Track(id, recording, piece.toUiModel(), duration, DownloadState.UNKNOWN)
}

fun ApiPlaylist.toUiModel(type: Playlist.Type): Playlist {
    return Playlist(
        id = if (type == Playlist.Type.MIX) slug else id,
        title, description, longDescription, imageUrl,
        curator?.toUiModel(),
        tracks?.map { it.toUiModel() } ?: emptyList(),
        participants?.map { it.toUiModel() },
        type,
        copyright
    )
}
