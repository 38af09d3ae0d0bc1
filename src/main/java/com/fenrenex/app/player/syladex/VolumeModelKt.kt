/*
 * Limits of the volume range, 0 and 100, private to this file.
 */
@file:JvmName("VolumeModelKt")

package com.fenrenex.app.player.syladex

private const val VOLUME_MIN = 0
private const val VOLUME_MAX = 100
