package com.fenrenex.app.core.player.ads

import org.threeten.bp.Duration

/**
 * One audio ad as AdsRepository builds it from an AdsResponse.Result; duration is whole seconds.
 */
data class Ad(
    val id: String,
    val audioUri: String,
    val duration: Duration,
    val title: String,
    val subtitle: String,
    val description: String,
    val link: String,
    val imageUrl: String
)
