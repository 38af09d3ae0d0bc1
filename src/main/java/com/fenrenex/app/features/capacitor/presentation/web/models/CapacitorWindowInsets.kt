package com.fenrenex.app.features.capacitor.presentation.web.models

import kotlinx.serialization.Serializable

/**
 * Serializable holder for four integer insets, one per window edge.
 */
@Serializable
data class CapacitorWindowInsets(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
)
