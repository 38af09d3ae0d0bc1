/*
 * Converts between recording rows, their joined forms, and the app and API recording models.
 */
@file:JvmName("RecordingKt")

package com.fenrenex.app.data.database.model

import com.fenrenex.app.data.model.Recording as AppRecording
import com.fenrenex.app.data.model.toUiModel
import com.fenrenex.app.model.recordings.ApiRecording
import com.fenrenex.app.model.recordings.conductorAndEnsembles
import com.fenrenex.app.model.recordings.interpreters
import com.fenrenex.app.model.recordings.soloistsDescription

fun RecordingWithTracks.toUiModel(): AppRecording {
    return recordingWithWork.toUiModel(tracks.map { it.toUiModel() })
}

/**
 * Returns the first related work, or null when the list is null or empty.
 */
val RecordingWithWork.work: Work?
    get() = works?.firstOrNull()

/**
 * Throws if the API recording has no work, because workId is non-null and must refer to a Work
 * row.
 */
fun ApiRecording.toDatabaseRecording(): Recording {
    return Recording(
        id = id,
        interpreters = interpreters,
        conductorAndEnsembles = conductorAndEnsembles,
        soloistsDescription = soloistsDescription,
        workId = work!!.id,
        locationAndYear = locationAndYear,
        isExclusive = isExclusive,
        popularity = popularity,
        albums = albums,
        recordingTypeName = recordingTypeName
    )
}
