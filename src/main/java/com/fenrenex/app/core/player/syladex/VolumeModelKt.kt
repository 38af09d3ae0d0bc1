/*
 * Volume bounds VolumeModel uses for the bar maximum and clamping.
 */
@file:JvmName("VolumeModelKt")

package com.fenrenex.app.core.player.syladex

internal const val VOLUME_MAX = 100
internal const val VOLUME_MIN = 0
