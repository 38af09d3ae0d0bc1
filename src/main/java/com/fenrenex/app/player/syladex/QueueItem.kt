package com.fenrenex.app.player.syladex

import com.syladex.controlapi.types.track.Track

/**
 * Equality as a data class compares the id, the deleted flag and the Syladex track.
 */
data class QueueItem (val id: String, val deleted: Boolean, val track: Track)
