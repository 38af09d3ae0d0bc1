package com.fenrenex.app.core.player.syladex

import com.syladex.controlapi.types.track.Track

/**
 * Pairs a Syladex track with its queue id and deleted flag.
 */
data class QueueItem(val id: String, val deleted: Boolean, val track: Track)
