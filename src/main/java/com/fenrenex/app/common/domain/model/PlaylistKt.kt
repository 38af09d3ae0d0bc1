/*
 * Converts data-layer playlist, curator, participant, recording and track records into the domain
 * models, and pairs a playlist with its download state. Remote playlists go through
 * PlaylistRaw.toUiModel, which maps each ApiTrack to a Track. Each of those tracks gets a
 * Recording built without a track list, with its Work taken from the track's own piece. Several
 * mappings use `!!` on nested fields, so incomplete records throw NullPointerException instead of
 * mapping partially.
 */
@file:JvmName("PlaylistKt")

package com.fenrenex.app.common.domain.model

import com.fenrenex.app.common.data.downloads.PlaylistWithDownloadState
import com.fenrenex.app.common.data.model.ApiTrack
import com.fenrenex.app.common.data.model.PieceRaw
import com.fenrenex.app.common.data.model.PlaylistEntity
import com.fenrenex.app.common.data.model.TracklistMarkedAsDownload
import com.fenrenex.app.common.data.model.discover.CuratorRaw
import com.fenrenex.app.common.data.model.discover.ParticipantRaw
import com.fenrenex.app.common.data.model.discover.PlaylistRaw
import com.fenrenex.app.common.data.model.recordings.RecordingRaw
import com.fenrenex.app.common.data.model.recordings.RecordingWork
import com.fenrenex.app.common.data.model.recordings.RecordingWorkPart
import com.fenrenex.app.common.data.model.recordings.conductorAndEnsembles
import com.fenrenex.app.common.data.model.recordings.interpreters
import com.fenrenex.app.common.data.model.recordings.soloistsDescription
import com.fenrenex.app.downloads.repository.computeDownloadStatus

// Merges participants by id, ranks them by total occurrences and lists their short names.
fun List<Participant>.getOneLineSummary() =
    this
        .filter { it.type in Participant.KNOWN_TYPES }
        .map { part -> part.copy(numOccurrences = this.filter { it.type in Participant.KNOWN_TYPES && it.id == part.id }.sumOf { it.numOccurrences }) }
        .map { part -> this.filter { it.type in Participant.KNOWN_TYPES && it.id == part.id }.sortedBy { it.orderNumber }.first().let { part.copy(type = it.type) } }
        .distinctBy { it.id }
        .sortedWith(compareBy<Participant> { it.numOccurrences }.reversed().thenBy { it.orderNumber })
        .joinToString(", ") { it.surname ?: it.forename ?: it.name.orEmpty() }

fun com.fenrenex.app.common.data.model.Curator.toUiModel() = Curator(name, summary, avatarUrl)

fun PlaylistEntity.toUiModel(tracks: List<Track>) =
    Playlist(
        id = this.id,
        title = this.title,
        description = this.description,
        longDescription = this.longDescription,
        imageUrl = this.imageUrl,
        tracks = tracks,
        curator = this.curator?.toUiModel(),
        participants = null,
        type = Playlist.Type.valueOf(type),
        copyright = null
    )

/**
 * The status comes from the playlist id, its tracks and the list of tracklists marked for
 * download.
 */
fun Playlist.mapToPlaylistWithDownloadStatus(
    playlistsMarkedForDownload: List<TracklistMarkedAsDownload>
) = PlaylistWithDownloadState(
    this,
    computeDownloadStatus(id, tracks, playlistsMarkedForDownload),
)

/**
 * Differs from the other Curator mapping only in taking imageUrl where that one takes avatarUrl.
 */
fun CuratorRaw.toUiModel() = Curator(name, summary, imageUrl)

/**
 * Arguments are positional, so their order must follow Participant's constructor. A null person
 * leaves forename, surname and instrument fields null, and a null ensemble leaves the function
 * null.
 */
fun ParticipantRaw.toUiModel() =
    Participant(
        id,
        type,
        name,
        person?.forename,
        person?.surname,
        numOccurrences,
        person?.instrumentID,
        person?.instrument,
        ensemble?.function,
    )

fun RecordingWork.toUiModel() = Work(id, composer.id, composer.name, combinedTitle)

/**
 * Tracks pass through unchanged and may be null.
 */
fun RecordingRaw.toUiModel(work: Work, tracks: List<Track>?) =
    Recording(
        id,
        work,
        interpreters,
        conductorAndEnsembles,
        soloistsDescription,
        tracks,
        locationAndYear,
        albums,
        isExclusive,
        popularity,
        recordingTypeName,
    )

/**
 * Used for per-track recordings, so a track's recording carries no track list of its own.
 */
private fun RecordingRaw.toUiModelWithoutTracks(work: Work) = toUiModel(work, null)

/**
 * Needs a non-null track list and throws NullPointerException otherwise. Each track is mapped
 * separately and gets its own trackless copy of the recording, not this instance.
 */
fun RecordingRaw.toUiModel(work: Work) =
    Recording(
        id,
        work,
        interpreters,
        conductorAndEnsembles,
        soloistsDescription,
        tracks!!.map { it.toUiModel() },
        locationAndYear,
        albums,
        isExclusive,
        popularity,
        recordingTypeName,
    )

fun RecordingWorkPart.toUiModel() = Workpart(id, title, shouldShowTitle())

/**
 * A null workpart leaves the piece's workpart null.
 */
fun PieceRaw.toUiModel() = Piece(id, workpart?.toUiModel(), combinedTitle, workpartAndPieceTitle)

/**
 * Needs piece.workpart and its work non-null. The Work comes from the piece, not from the
 * recording.
 */
fun ApiTrack.toUiModel() =
    Track(
        id,
        recording.toUiModelWithoutTracks(piece.workpart!!.work!!.toUiModel()),
        piece.toUiModel(),
        duration,
    )

/**
 * Reuses an already built recording, so no per-track copy is made.
 */
fun ApiTrack.toUiModel(recording: Recording) = Track(id, recording, piece.toUiModel(), duration)

/**
 * Mixes are keyed by slug and the other types by id. Missing tracks become an empty list, while
 * missing participants stay null.
 */
fun PlaylistRaw.toUiModel(type: Playlist.Type) =
    Playlist(
        id = if (type == Playlist.Type.MIX) slug else id,
        title = title,
        description = description,
        longDescription = longDescription,
        imageUrl = imageUrl,
        curator = curator?.toUiModel(),
        tracks = tracks?.map { it.toUiModel() } ?: emptyList(),
        participants = participants?.map { it.toUiModel() },
        type = type,
        copyright = copyright
    )
