/*
 * Converts database entities, including joined relation objects that pair a row with its related
 * rows, into domain models. Track conversion sits at the bottom of the chain.
 * mapDbTrackToDomainTrack builds each Track from its recording (with work) and piece (with
 * workpart). The TelraTor, playlist and recording mappers reuse it for their track lists. Many
 * mappers apply !! to joined rows, so a relation loaded without its track, recording, piece or
 * work throws NullPointerException instead of producing a partial model.
 */
package com.fenrenex.models.database.mapper

import com.fenrenex.models.database.DatabaseCurator
import com.fenrenex.models.database.DatabaseTelraTorWithTracks
import com.fenrenex.models.database.DatabasePieceWithWorkpart
import com.fenrenex.models.database.DatabasePlaylist
import com.fenrenex.models.database.DatabasePlaylistWithTracks
import com.fenrenex.models.database.DatabaseRecordingWithTracks
import com.fenrenex.models.database.DatabaseRecordingWithWork
import com.fenrenex.models.database.DatabaseTrackWithRecordingAndPiece
import com.fenrenex.models.database.DatabaseTracklistMarkedAsDownload
import com.fenrenex.models.database.DatabaseWork
import com.fenrenex.models.database.DatabaseWorkpart
import com.fenrenex.models.database.work
import com.fenrenex.models.database.workpart
import com.fenrenex.models.domain.Curator
import com.fenrenex.models.domain.DownloadStatus
import com.fenrenex.models.domain.DownloadStatusResult
import com.fenrenex.models.domain.TelraTor
import com.fenrenex.models.domain.TelraTorFlyweight
import com.fenrenex.models.domain.Piece
import com.fenrenex.models.domain.Playlist
import com.fenrenex.models.domain.Recording
import com.fenrenex.models.domain.Track
import com.fenrenex.models.domain.Work
import com.fenrenex.models.domain.Workpart
import com.fenrenex.models.domain.appendWithDownloadStatus
import com.fenrenex.models.domain.getDownloadStatus

/**
 * Maps every track but computes no download status, unlike databaseToFlyweightDomainModel, so the
 * result always carries DownloadStatus.Unknown.
 */
fun DatabaseTelraTorWithTracks.databaseToDomainTelraTor(): TelraTor {
    return TelraTor(
        playlist.id,
        playlist.title,
        playlist.imageUrl,
        playlist.createdAt,
        tracks.map { it.mapDbTrackToDomainTrack() },
        DownloadStatus.Unknown
    )
}

/**
 * Membership is checked by id, so with scheduled ids [a, b] a playlist with id b gets a resolved
 * status and one with id c gets Unknown; the id list is rebuilt on every call.
 */
fun DatabaseTelraTorWithTracks.databaseToFlyweightDomainModel(
    downloadStatusResult: DownloadStatusResult,
    scheduledForDownloadList: List<DatabaseTracklistMarkedAsDownload>
): TelraTorFlyweight {
    // The download status is only resolved for playlists scheduled for download
    val downloadStatus: DownloadStatus =
        if (scheduledForDownloadList.map { it.tracklistId }.contains(playlist.id)) {
            // Each track is mapped and tagged from downloadStatusResult, then getDownloadStatus
            // reduces the tagged tracks to one status for the whole playlist.
            tracks.map { it.mapDbTrackToDomainTrack() }
                .appendWithDownloadStatus(downloadStatusResult)
                .getDownloadStatus()
        } else {
            DownloadStatus.Unknown
        }
    // tracksCount comes from the stored playlist row rather than from counting the loaded tracks.
    return TelraTorFlyweight(
        playlist.id,
        playlist.title,
        playlist.imageUrl,
        playlist.createdAt,
        downloadStatus,
        playlist.tracksCount
    )
}

fun DatabaseCurator.mapDbCuratorToDomainCurator(): Curator {
    return Curator(
        name = name,
        summary = summary,
        avatarUrl = avatarUrl
    )
}

fun DatabaseWork.mapDatabaseWorkToDomainWork(): Work {
    return Work(
        id = id,
        composerId = composer.id,
        composerName = composer.name,
        combinedTitle = combinedTitle
    )
}

fun DatabaseWorkpart.mapDatabaseWorkpartToDomainWorkpart(): Workpart {
    return Workpart(
        id = id,
        title = title,
        shouldShowTitle = shouldShowTitle
    )
}

fun DatabasePlaylist.mapDatabasePlaylistToDomainPlaylist(
    tracks: List<Track>
): Playlist {
    // Arguments are positional, so their order must match the Playlist constructor. Curator is
    // mapped only when present. Playlist.Type.valueOf throws IllegalArgumentException if the
    // stored type string matches no constant name.
    return Playlist(
        id,
        title,
        description,
        longDescription,
        imageUrl,
        curator?.mapDbCuratorToDomainCurator(),
        tracks,
        null,
        Playlist.Type.valueOf(type),
        null
    )
}

fun DatabasePlaylistWithTracks.mapDatabasePlaylistWithTracksToDomainPlaylist(): Playlist {
    return playlist.mapDatabasePlaylistToDomainPlaylist(
        tracks = tracks.map { it.mapDbTrackToDomainTrack() }
    )
}

/**
 * Unlike tracks reached through a track, a recording loaded with its tracks keeps the mapped list.
 */
fun DatabaseRecordingWithTracks.mapDatabaseRecordingWithTracksToDomainRecording(): Recording {
    return recordingWithWork.mapDbRecordingToDomainRecording(
        tracks = tracks.map { it.mapDbTrackToDomainTrack() }
    )
}

/**
 * Passes null tracks, so a recording mapped as part of a Track does not hold the track list again.
 */
fun DatabaseRecordingWithWork.mapDbRecordingToDomainRecording(): Recording {
    return mapDbRecordingToDomainRecording(
        tracks = null
    )
}

fun DatabaseRecordingWithWork.mapDbRecordingToDomainRecording(
    tracks: List<Track>?
): Recording {
    // Both the recording and its work must be present or this throws. A missing isExclusive
    // becomes false and a missing popularity becomes 0.0.
    return Recording(
        id = recording!!.id,
        work = work?.mapDatabaseWorkToDomainWork()!!,
        interpreters = recording!!.interpreters,
        conductorAndEnsembles = recording!!.conductorAndEnsembles,
        soloistsDescription = recording!!.soloistsDescription,
        tracks = tracks,
        locationAndYear = recording!!.locationAndYear,
        albums = recording!!.albums,
        isExclusive = recording!!.isExclusive ?: false,
        popularity = recording!!.popularity ?: 0.0,
        recordingTypeName = recording!!.recordingTypeName
    )
}

/**
 * The piece is required, while a missing workpart stays null in the domain Piece.
 */
fun DatabasePieceWithWorkpart.mapDbPieceToDomainPiece(): Piece {
    return Piece(
        id = piece!!.id,
        workpart = workpart?.mapDatabaseWorkpartToDomainWorkpart(),
        combinedTitle = piece!!.combinedTitle,
        workpartAndPieceTitle = piece!!.workpartAndPieceTitle
    )
}

/**
 * The track row is required. Recording and piece are mapped with their own nested relations, and
 * workOrder is taken from the relation object rather than the track row.
 */
fun DatabaseTrackWithRecordingAndPiece.mapDbTrackToDomainTrack(): Track {
    return Track(
        id = track!!.id,
        recording = recording.mapDbRecordingToDomainRecording(),
        piece = piece.mapDbPieceToDomainPiece(),
        duration = track!!.duration,
        workOrder = workOrder
    )
}
