package com.fenrenex.app.common.data.model

import com.fenrenex.app.common.data.model.recordings.RecordingWorkPart

import java.io.Serializable

/**
 * Helper class used to deserialize Piece data.
 */
data class PieceRaw(
        val id: String,
        var workpart: RecordingWorkPart? = null,
        var track: ApiTrack? = null,
        override val title: String?,
        override val popularTitle: String?,
        override val subtitle: String?,
        override val structuralSubtitle: String?): Titled, Serializable {

    /**
     * Intended to be displayed as a special concatenation when Work Parts are available.
     */
    val workpartAndPieceTitle: String get() {
        // Copied into a local val so the null check smart-casts; the mutable property itself
        // cannot be smart-cast.
        val composedWorkpart = this.workpart
        return if ((composedWorkpart != null) && composedWorkpart.shouldShowTitle())
            // Gives "part  ·  piece" with two spaces around the middle dot; a null work-part title
            // leaves just the leading separator before the piece title.
            String.format("%1s  \u00B7  %2s", composedWorkpart.title ?: "", combinedTitle)
        else
            combinedTitle
    }
}
