package com.fenrenex.app.common.data.model

import android.arch.persistence.room.Embedded
import android.arch.persistence.room.Relation

/**
 * A piece together with its work parts.
 */
data class PieceWithWorkpart(
        @Embedded var piece: PieceEntity? = null,
        @Relation(parentColumn = "id", entityColumn = "piece_id") var workparts: List<WorkpartEntity>? = emptyList())
