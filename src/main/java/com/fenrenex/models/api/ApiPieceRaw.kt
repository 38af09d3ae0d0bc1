/*
 * Holds one piece of a recording, with an optional work part and track, in a serializable form,
 * and builds its display title from the work part and its own title fields.
 */
package com.fenrenex.models.api

import com.fenrenex.models.api.recording.ApiRecordingWorkPart
import java.io.Serializable

@kotlinx.serialization.Serializable
data class ApiPieceRaw(
    val id: String,
    var workpart: ApiRecordingWorkPart? = null,
    var track: ApiTrack? = null,
    override val title: String?,
    override val popularTitle: String?,
    override val subtitle: String?,
    override val structuralSubtitle: String?
) : ApiTitled, Serializable {
    val workpartAndPieceTitle: String
        get() = with(workpart) {
            when {
                // For example, a work part titled "Allegro" and a combined title "Sonata" give
                // "Allegro  ·  Sonata"; a null work-part title becomes empty text, which %1s pads
                // to one space.
                this != null && shouldShowTitle() -> String.format("%1s  ·  %2s", workpart!!.title.orEmpty(), combinedTitle)
                else -> combinedTitle
            }
        }
}
