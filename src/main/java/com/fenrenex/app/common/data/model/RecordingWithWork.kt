package com.fenrenex.app.common.data.model

import androidx.room.Embedded
import androidx.room.Relation

/**
 * works holds the WorkEntity rows whose id equals this recording's workId.
 */
data class RecordingWithWork(
    @Embedded
    var recording: RecordingEntity? = null,
    @Relation(
        parentColumn = "workId",
        entityColumn = "id",
        entity = WorkEntity::class
    )
    var works: List<WorkEntity>? = emptyList(),
)

/** The recording's work: the one row that matches its workId, or null if it is not stored. */
val RecordingWithWork.work: WorkEntity? get() = works?.firstOrNull()
