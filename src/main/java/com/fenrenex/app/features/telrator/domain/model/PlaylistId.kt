/*
 * Wraps a playlist identifier string in its own type, compared by value.
 */
package com.fenrenex.app.features.telrator.domain.model

data class PlaylistId(
    val value: String,
)
