/*
 * Pairs one playlist row with its loaded tracks so it can be mapped into domain models.
 */
package com.fenrenex.app.features.telrator.data.localsource

import com.fenrenex.app.common.data.model.TrackWithRecordingAndPiece

data class TelraTorWithTracks(
    val playlist: TelraTorEntity,
    val tracks: List<TrackWithRecordingAndPiece>
)
