/*
 * Compares stored tracklist rows with a track list, position by position, on track id.
 */
@file:JvmName("TelraTorLocalDataSourceRealKt")

package com.fenrenex.app.features.telrator.data.localsource

import com.fenrenex.app.common.data.model.Tracklist
import com.fenrenex.app.common.domain.model.Track

internal fun List<Tracklist>.areWithSameOrderAs(tracks: List<Track>): Boolean {
    // Unequal sizes fail early, which keeps tracks[idx] in range; two empty lists match.
    if (this.size != tracks.size) return false
    return this.withIndex().all { (idx, value) -> value.trackId == tracks[idx].id }
}
