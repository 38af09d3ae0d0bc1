/*
 * Keeps its queue items private, though equality and toString still include them.
 */
package com.fenrenex.app.player.syladex

data class CloudQueueTrack(private val tracks: List<QueueItem>)
