/*
 * The quality levels here are the raw values StreamQuality puts into request URLs.
 */
@file:JvmName("StreamQualityKt")

package com.fenrenex.app.player.settings

private const val PARAM_CLIENT_TYPE = "client_type=android-2"
private const val PARAM_SYLADEX_CLIENT_TYPE = "client_type=syladex-2"

const val NORMAL_QUALITY = 50
const val HIGH_QUALITY = 70
const val LOSSLESS_QUALITY = 90
