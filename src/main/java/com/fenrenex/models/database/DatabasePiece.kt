/*
 * Immutable piece record that points to its parent workpart by workpartId.
 */
package com.fenrenex.models.database

data class DatabasePiece(
    val id: String,
    val combinedTitle: String,
    val workpartAndPieceTitle: String,
    val workpartId: String
)
