/*
 * Converts domain models back into database rows, flattening nested objects into foreign-key ids.
 * Tracks keep only recording and piece ids, recordings keep only the work id, and a work embeds
 * its composer. Related objects are not converted alongside, so each needs its own call. The two
 * TelraTor mappers differ in fullData: the full model writes true, and the flyweight writes the
 * caller's staging flag.
 */
package com.fenrenex.models.database.mapper

import com.fenrenex.models.database.DatabaseComposer
import com.fenrenex.models.database.DatabaseTelraTor
import com.fenrenex.models.database.DatabasePiece
import com.fenrenex.models.database.DatabaseRecording
import com.fenrenex.models.database.DatabaseTrack
import com.fenrenex.models.database.DatabaseWork
import com.fenrenex.models.database.DatabaseWorkpart
import com.fenrenex.models.domain.TelraTor
import com.fenrenex.models.domain.TelraTorFlyweight
import com.fenrenex.models.domain.Piece
import com.fenrenex.models.domain.Recording
import com.fenrenex.models.domain.Track
import com.fenrenex.models.domain.Work
import com.fenrenex.models.domain.Workpart

/**
 * tracksCount is the size of the track list, so a TelraTor with 12 tracks is stored with 12.
 */
fun TelraTor.domainToDatabaseTelraTor(): DatabaseTelraTor {
    return DatabaseTelraTor(
        id = id,
        title = title,
        imageUrl = imageUrl,
        createdAt = createdAt,
        fullData = true,
        tracksCount = tracks.count()
    )
}

/**
 * Recording and piece are reduced to their ids, and workOrder is not stored here.
 */
fun Track.domainTrackToDatabaseTrack(): DatabaseTrack {
    return DatabaseTrack(
        id = id,
        duration = duration,
        recordingId = recording.id,
        pieceId = piece.id
    )
}

/**
 * Preserves order, and an empty list gives an empty list.
 */
fun List<Track>.listDomainTrackToListDatabaseTrack(): List<DatabaseTrack> {
    return map { track -> track.domainTrackToDatabaseTrack() }
}

fun Recording.domainToDatabaseRecording(
): DatabaseRecording {
    return DatabaseRecording(
        id = id,
        interpreters = interpreters,
        conductorAndEnsembles = conductorAndEnsembles,
        soloistsDescription = soloistsDescription,
        workId = work.id,
        locationAndYear = locationAndYear,
        isExclusive = isExclusive,
        popularity = popularity,
        albums = albums,
        recordingTypeName = recordingTypeName
    )
}

fun Work.domainToDatabaseWork(
): DatabaseWork {
    // Rebuilds the embedded composer from the flat composerId and composerName, reversing
    // mapDatabaseWorkToDomainWork.
    return DatabaseWork(
        id = id,
        combinedTitle = combinedTitle,
        composer = DatabaseComposer(
            id = composerId,
            name = composerName
        )
    )
}

/**
 * Throws if workpart is null, although the database-to-domain mapping allows a null workpart.
 */
fun Piece.domainPieceToDatabasePiece(): DatabasePiece {
    return DatabasePiece(
        id = id,
        combinedTitle = combinedTitle,
        workpartAndPieceTitle = workpartAndPieceTitle,
        workpartId = workpart!!.id
    )
}

/**
 * shouldShowTitle is stored as the domain value. The caller supplies
 * workId.
 */
fun Workpart.domainWorkpartToDatabaseWorkpart(
    workId: String
): DatabaseWorkpart {
    return DatabaseWorkpart(
        id = id,
        title = title,
        shouldShowTitle = shouldShowTitle,
        workId = workId
    )
}

/**
 * tracksCount is copied from the flyweight. fullData follows isStagedForDownload, so a flyweight
 * saved without staging is stored as not full.
 */
fun TelraTorFlyweight.flyweightDomainToDatabaseTelraTor(
    isStagedForDownload: Boolean
): DatabaseTelraTor {
    return DatabaseTelraTor(
        id = id,
        title = title,
        imageUrl = imageUrl,
        createdAt = createdAt,
        tracksCount = tracksCount,
        fullData = isStagedForDownload
    )
}
