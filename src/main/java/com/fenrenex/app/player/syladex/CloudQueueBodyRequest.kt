/*
 * Body that wraps the track queue items for a cloud queue request.
 */
package com.fenrenex.app.player.syladex

data class CloudQueueBodyRequest( val tracks : List<QueueItem>)
