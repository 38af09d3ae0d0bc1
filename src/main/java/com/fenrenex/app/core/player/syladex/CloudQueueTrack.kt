/*
 * Keeps its QueueItem list private, but equality and toString still use it.
 */
package com.fenrenex.app.core.player.syladex

data class CloudQueueTrack(private val tracks: List<QueueItem>)
