/*
 * Pairs a queue entry's id and deleted flag with its Track.
 */
package com.fenrenex.player.systems.syladex.deviceList

import com.syladex.controlapi.types.track.Track

data class QueueItem(
    val id: String,
    val deleted: Boolean,
    val track: Track
)
