/*
 * Response body carrying only an id string, compared by value.
 */
package com.fenrenex.app.core.player.syladex

data class CloudQueueBodyResponse(val id: String)
