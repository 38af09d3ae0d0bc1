/*
 * Gson target for the API reply that carries the audio URL to stream.
 */
package com.fenrenex.app.player.crypto

data class UrlResponse(val url: String)
