/*
 * Serializable snapshot pairing a seek offset in milliseconds with the active track index.
 */
package com.fenrenex.player.cache

import kotlinx.serialization.Serializable

@Serializable
data class PlayerPosition(
    val seekPositionMs: Long,
    val activeTrackIndex: Int,
)
