/*
 * Converts API response models into database row models, one extension function per type. Nested
 * API objects are mostly reduced to their ids, so rows refer to their parent work, workpart,
 * recording or piece by id. Composers and curators are instead embedded as nested database
 * objects. Mappers that use !! on a nested reference throw NullPointerException when that
 * reference is null.
 */
package com.fenrenex.models.database.mapper

import com.fenrenex.models.api.ApiPieceRaw
import com.fenrenex.models.api.ApiTrack
import com.fenrenex.models.api.playlist.ApiCurator
import com.fenrenex.models.api.playlist.ApiPlaylist
import com.fenrenex.models.api.recording.ApiComposer
import com.fenrenex.models.api.recording.ApiRecording
import com.fenrenex.models.api.recording.ApiRecordingWork
import com.fenrenex.models.api.recording.ApiRecordingWorkPart
import com.fenrenex.models.api.recording.getConductorAndEnsembles
import com.fenrenex.models.api.recording.getInterpreters
import com.fenrenex.models.api.recording.getSoloistsDescription
import com.fenrenex.models.database.DatabaseComposer
import com.fenrenex.models.database.DatabaseCurator
import com.fenrenex.models.database.DatabasePiece
import com.fenrenex.models.database.DatabasePlaylist
import com.fenrenex.models.database.DatabaseRecording
import com.fenrenex.models.database.DatabaseTrack
import com.fenrenex.models.database.DatabaseWork
import com.fenrenex.models.database.DatabaseWorkpart
import com.fenrenex.models.domain.Playlist

fun ApiComposer.apiComposerToDatabaseComposer() = DatabaseComposer(id = id,
        name = name)

/**
 * Private because only the playlist mapper uses it; the API imageUrl is stored as avatarUrl.
 */
private fun apiCuratorToDatabaseCurator(curator: ApiCurator) = DatabaseCurator(name = curator.name,
        summary = curator.summary,
        avatarUrl = curator.imageUrl)

fun ApiPieceRaw.apiPieceToDatabasePiece(): DatabasePiece = DatabasePiece(id = id,
        combinedTitle = combinedTitle,
        workpartAndPieceTitle = workpartAndPieceTitle,
        workpartId = workpart!!.id)

/**
 * The playlist type is stored as the enum constant's name string, and a null API curator stays
 * null through the safe call.
 */
fun ApiPlaylist.apiPlaylistToDatabasePlaylist(type: Playlist.Type): DatabasePlaylist {
    val curator = curator?.run(::apiCuratorToDatabaseCurator)
    return DatabasePlaylist(
            id = id,
            title = title,
            description = description,
            longDescription = longDescription,
            imageUrl = imageUrl,
            curator = curator,
            type = type.name)
}

/**
 * shouldShowTitle is evaluated once here, so the row keeps a fixed Boolean rather than the API
 * part's logic.
 */
fun ApiRecordingWorkPart.apiRecordingWorkPartToDatabaseWorkpart(): DatabaseWorkpart = DatabaseWorkpart(
        id = id,
        title = title,
        shouldShowTitle = shouldShowTitle(),
        workId = work!!.id
)

fun ApiRecordingWork.apiRecordingWorkToDatabaseWork(): DatabaseWork = DatabaseWork(
        id = id,
        combinedTitle = combinedTitle,
        composer = composer.apiComposerToDatabaseComposer()
)

/**
 * Interpreter, conductor and ensemble, and soloist text come from helper extensions on the API
 * recording, so the row holds ready-made values.
 */
fun ApiRecording.apiToDatabaseRecording() = DatabaseRecording(
        id = id,
        interpreters = getInterpreters(),
        conductorAndEnsembles = getConductorAndEnsembles(),
        soloistsDescription = getSoloistsDescription(),
        workId = work!!.id,
        locationAndYear = locationAndYear,
        isExclusive = isExclusive,
        popularity = popularity,
        albums = albums,
        recordingTypeName = recordingTypeName,
)

/**
 * Only the recording and piece ids are kept; their details live in their own rows.
 */
fun ApiTrack.apiTrackToDatabaseTrack() = DatabaseTrack(
        id = id,
        duration = duration,
        recordingId = recording.id,
        pieceId = piece.id
)

/**
 * Maps each element in order, and an empty list gives an empty list.
 */
fun List<ApiTrack>.listApiTrackToListDatabaseTrack(): List<DatabaseTrack> = map(ApiTrack::apiTrackToDatabaseTrack)
