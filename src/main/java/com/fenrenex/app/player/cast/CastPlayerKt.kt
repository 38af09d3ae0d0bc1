/*
 * Private Cast constants: a client type, an item ID key and an MPEG audio MIME type.
 */
package com.fenrenex.app.player.cast

private const val CAST_CLIENT_TYPE = "chromecast-1"

private const val KEY_ITEM_ID = "itemId"

private const val MIME_TYPE_AUDIO_MPEG = "audio/mpeg"
