package com.fenrenex.player.systems.syladex.data.model

import com.syladex.controlapi.types.track.Track

/**
 * Entry in CloudQueueBodyRequest.tracks, pairing an id and deleted flag with a Syladex Track.
 */
data class QueueItem(
    val id: String,
    val deleted: Boolean,
    val track: Track
)
