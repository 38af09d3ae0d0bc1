package com.fenrenex.app.core.player.ui.maxiplayer

import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.cast.CastDevice
import com.fenrenex.app.common.domain.model.Piece
import com.fenrenex.app.common.domain.model.Recording
import com.fenrenex.app.common.domain.model.Track
import com.fenrenex.app.common.domain.model.Work
import com.fenrenex.app.core.player.ui.model.PlayerContent

val ANALYTICS_SCREEN_NAME = "MaxiPlayer"

/**
 * Builds a Track with just ids, titles and interpreters; the other recording fields stay null.
 */
private fun PlayerContent.Track.toShallowUiTrack(duration: Int): Track {
    return Track(
        id = this.metaData.trackId,
        recording = Recording(
            this.metaData.recordingId,
            Work(
                id = this.metaData.workId,
                composerId = this.metaData.composerId,
                composer = this.metaData.composerName,
                name = this.metaData.workAndWorkpartAndPieceTitle
            ),
            this.metaData.interpreters,
            null,
            null,
            null,
            null,
            null
        ),
        piece = Piece(
            "",
            null,
            this.metaData.pieceTitle,
            this.metaData.workAndWorkpartAndPieceTitle
        ),
        duration = duration
    )
}

/**
 * Text made only of whitespace is still set but collapses the view.
 */
private fun TextView.setTextAndHideIfEmpty(text: String?) {
    setText(text)
    setVisible(!text.isNullOrBlank())
}

/**
 * Hides by zero height rather than visibility; layoutParams must already exist, as its height is
 * written directly.
 */
private fun TextView.setVisible(visible: Boolean) {
    val params = layoutParams
    params.height = if (visible) ViewGroup.LayoutParams.WRAP_CONTENT else 0
    layoutParams = params
}

var routeCount = 0

var selectedDevice: CastDevice? = null
