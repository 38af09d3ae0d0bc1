/*
 * One part of a recorded work: its raw pieces plus an optional link back to the work.
 */
package com.fenrenex.models.api.recording

import com.fenrenex.models.api.ApiPieceRaw

import java.io.Serializable

@kotlinx.serialization.Serializable
data class ApiRecordingWorkPart(
        val id: String,
        val pieces : List<ApiPieceRaw>,
        val work: ApiRecordingWork?,
        val isOverture : Boolean,
        val title : String?
) : Serializable {
        /**
         * Overtures hide their title, and so do null or empty titles.
         */
        fun shouldShowTitle() = !isOverture && !title.isNullOrEmpty()
}
