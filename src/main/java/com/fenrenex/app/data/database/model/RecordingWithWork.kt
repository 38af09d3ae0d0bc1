/*
 * Pairs a recording row with the Work rows whose id equals its workId, as loaded by Room.
 */
package com.fenrenex.app.data.database.model

import androidx.room.Embedded
import androidx.room.Relation

data class RecordingWithWork(
    @Embedded var recording: Recording? = null,
    @Relation(parentColumn = "workId", entityColumn = "id", entity = Work::class) var works: List<Work>? = emptyList()
)
