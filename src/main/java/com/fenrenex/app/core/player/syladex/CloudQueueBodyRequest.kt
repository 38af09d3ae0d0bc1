/*
 * Wraps a list of QueueItem entries as a single request body.
 */
package com.fenrenex.app.core.player.syladex

data class CloudQueueBodyRequest(val tracks: List<QueueItem>)
