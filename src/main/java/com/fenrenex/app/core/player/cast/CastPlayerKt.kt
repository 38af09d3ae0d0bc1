@file:JvmName("CastPlayerKt")

package com.fenrenex.app.core.player.cast

/**
 * The client type reported for Chromecast.
 */
private const val CAST_CLIENT_TYPE = "chromecast-1"

/**
 * Audio uses the "audio/mpeg" mime type.
 */
private const val MIME_TYPE_AUDIO_MPEG = "audio/mpeg"

/**
 * The parameter for identifying the track is itemId.
 */
private const val KEY_ITEM_ID = "itemId"
