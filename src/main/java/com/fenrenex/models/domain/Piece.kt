/*
 * Piece record with a mutable optional workpart, serializable by both kotlinx and Java
 * serialization.
 */
package com.fenrenex.models.domain

import kotlinx.serialization.Serializable

@Serializable
data class Piece(
    val id: String,
    var workpart: Workpart? = null,
    val combinedTitle: String,
    val workpartAndPieceTitle: String
) : java.io.Serializable
