package com.fenrenex.app.data.database.model

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Both fields have defaults so Room can create an empty instance. The workpart is read through the
 * workpart extension.
 */
@Suppress("unused")
data class PieceWithWorkpart(

        @Embedded var piece: Piece? = null,

        // "workpart_id" of the Piece matches the id of its Workpart
        @Relation(parentColumn = "workpart_id", entityColumn = "id",
                entity = Workpart::class
        ) var workparts: List<Workpart>? = emptyList()

)
