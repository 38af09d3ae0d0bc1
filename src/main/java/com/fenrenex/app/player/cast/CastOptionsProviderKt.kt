/*
 * Holds the receiver application ID that CastOptionsProvider passes to the Cast options.
 */
package com.fenrenex.app.player.cast

const val CAST_RECEIVER_APP_ID = "CAST_APP_ID_PLACEHOLDER"
