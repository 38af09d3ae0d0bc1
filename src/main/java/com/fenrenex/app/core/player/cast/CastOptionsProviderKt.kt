@file:JvmName("CastOptionsProviderKt")

package com.fenrenex.app.core.player.cast

/**
 * The application ID of the Cast receiver.
 */
const val CAST_RECEIVER_APP_ID = "CAST_RECEIVER_APP_ID_PLACEHOLDER"
