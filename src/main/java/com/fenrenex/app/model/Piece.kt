/*
 * Titled, serializable piece that may carry its work part and track. The display title puts the
 * work part title in front when the part asks for it to be shown.
 */
package com.fenrenex.app.model

import com.fenrenex.app.model.recordings.RecordingWorkPart
import java.io.Serializable

data class Piece(
    val id: String,
    var workpart: RecordingWorkPart? = null,
    var track: ApiTrack? = null,
    override val title: String?,
    override val popularTitle: String?,
    override val subtitle: String?,
    override val structuralSubtitle: String?
) : Titled, Serializable {

    val workpartAndPieceTitle: String
        get() = workpart?.let {
            if (it.shouldShowTitle()) {
                // Work part "Act I" with combined title "Aria" gives "Act I  ·  Aria", and a null
                // part title leaves an empty prefix.
                String.format("%1s  ·  %2s", it.title ?: "", combinedTitle)
            } else {
                combinedTitle
            }
        } ?: combinedTitle
}
