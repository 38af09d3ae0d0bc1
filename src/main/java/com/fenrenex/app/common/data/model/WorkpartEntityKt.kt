/*
 * Turns a recording's workpart or a domain Workpart into a WorkpartEntity row.
 */
@file:JvmName("WorkpartEntityKt")

package com.fenrenex.app.common.data.model

import com.fenrenex.app.common.data.model.recordings.RecordingWorkPart
import com.fenrenex.app.common.domain.model.Workpart

/**
 * This throws when work is null, because the work's id is taken through work!!.
 */
fun RecordingWorkPart.toDatabaseWorkpart() = WorkpartEntity(id, title, shouldShowTitle(), work!!.id)

/**
 * The domain Workpart does not carry its work id, so the caller supplies it.
 */
fun Workpart.toEntity(workId: String) = WorkpartEntity(
    id = id,
    title = title,
    shouldShowTitle = shouldShowTitle,
    workId = workId
)
