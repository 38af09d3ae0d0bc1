/*
 * Builds WorkEntity rows from either a recording's work or a domain Work, and both paths produce a
 * ComposerEntity for the composer.
 */
@file:JvmName("WorkEntityKt")

package com.fenrenex.app.common.data.model

import com.fenrenex.app.common.data.model.recordings.Composer
import com.fenrenex.app.common.data.model.recordings.RecordingWork
import com.fenrenex.app.common.domain.model.Work

fun RecordingWork.toDatabaseWork() = WorkEntity(id, combinedTitle, composer.toComposer())

/**
 * The domain Work holds the composer id and name as flat fields, so they are nested here.
 */
fun Work.toWorkEntity() = WorkEntity(
    id = id,
    combinedTitle = combinedTitle,
    composer = ComposerEntity(
        id = composerId,
        name = composerName
    )
)

fun Composer.toComposer() = ComposerEntity(id, name)
