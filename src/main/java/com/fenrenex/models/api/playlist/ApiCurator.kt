/*
 * Curator details of a playlist, kept Serializable with its enclosing playlist.
 */
package com.fenrenex.models.api.playlist

import java.io.Serializable

data class ApiCurator(
    val name: String,
    val summary: String,
    val imageUrl: String
) : Serializable
