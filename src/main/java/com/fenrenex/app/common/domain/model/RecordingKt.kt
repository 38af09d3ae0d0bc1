/*
 * Builds domain Recording objects from a recording joined with its work, with tracks supplied by
 * the caller or left null.
 */
@file:JvmName("RecordingKt")

package com.fenrenex.app.common.domain.model

import com.fenrenex.app.common.data.model.RecordingWithWork
import com.fenrenex.app.common.data.model.work

fun RecordingWithWork.toUiModel(): Recording = toUiModel(tracks = null)

/**
 * Throws NullPointerException when recording or work is missing; a null isExclusive or popularity
 * falls back to false or 0.0.
 */
fun RecordingWithWork.toUiModel(
    tracks: List<Track>?,
): Recording = Recording(
    id = recording!!.id,
    work = work?.toUiModel()!!,
    interpreters = recording!!.interpreters,
    conductorAndEnsembles = recording!!.conductorAndEnsembles,
    soloistsDescription = recording!!.soloistsDescription,
    tracks = tracks,
    locationAndYear = recording!!.locationAndYear,
    albums = recording!!.albums,
    isExclusive = recording!!.isExclusive ?: false,
    popularity = recording!!.popularity ?: 0.0,
    recordingTypeName = recording!!.recordingTypeName,
)
