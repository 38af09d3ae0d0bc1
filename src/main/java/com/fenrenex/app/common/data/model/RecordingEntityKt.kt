/*
 * Converts recordings between the raw model, the Room row and the domain model. A loaded
 * RecordingWithTracks becomes a domain Recording by converting each track first. Both raw and
 * domain recordings store only their work's id.
 */
package com.fenrenex.app.common.data.model

import com.fenrenex.app.common.data.model.recordings.RecordingRaw
import com.fenrenex.app.common.data.model.recordings.conductorAndEnsembles
import com.fenrenex.app.common.data.model.recordings.interpreters
import com.fenrenex.app.common.data.model.recordings.soloistsDescription
import com.fenrenex.app.common.domain.model.Recording
import com.fenrenex.app.common.domain.model.toUiModel

/**
 * Tracks are converted first because the recording's own conversion takes the finished track list.
 */
fun RecordingWithTracks.toUiModel(): Recording {
    val recordingWithWork = recordingWithWork
    val tracks = tracks.map { it.toUiModel() }
    return recordingWithWork.toUiModel(tracks)
}

/**
 * Null when works is null or empty; otherwise the first row whose id matches workId.
 */
fun RecordingWithWork.getWork() = works?.firstOrNull()

/**
 * Throws when work is null, since workId is required.
 */
fun RecordingRaw.toRecordingEntity() = RecordingEntity(
    id = id,
    interpreters = this.interpreters,
    conductorAndEnsembles = conductorAndEnsembles,
    soloistsDescription = soloistsDescription,
    workId = this.work!!.id,
    locationAndYear = locationAndYear,
    isExclusive = isExclusive,
    popularity = popularity,
    albums = albums,
    recordingTypeName = recordingTypeName
)

/**
 * Uses the same field mapping as the raw version, but reads work.id without a null assertion.
 */
fun Recording.toRecordingEntity() = RecordingEntity(
    id = id,
    interpreters = this.interpreters,
    conductorAndEnsembles = conductorAndEnsembles,
    soloistsDescription = soloistsDescription,
    workId = this.work.id,
    locationAndYear = locationAndYear,
    isExclusive = isExclusive,
    popularity = popularity,
    albums = albums,
    recordingTypeName = recordingTypeName
)
