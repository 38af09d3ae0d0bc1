/*
 * Serializable part of a work that groups its pieces and may point back to its work.
 */
package com.fenrenex.app.model.recordings

import com.fenrenex.app.model.Piece
import java.io.Serializable

data class RecordingWorkPart(
        val id: String,
        val pieces: List<Piece>,
        val work: RecordingWork?,
        val isOverture: Boolean,
        val title: String?
) : Serializable {

    /**
     * False for overtures and for null or empty titles.
     */
    fun shouldShowTitle(): Boolean = !isOverture && !title.isNullOrEmpty()
}
