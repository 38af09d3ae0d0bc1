/*
 * Stores a piece's id, its two titles and its workpart's id.
 */
package com.fenrenex.app.common.data.model

data class PieceEntity(
    val id: String,
    val combinedTitle: String,
    val workpartAndPieceTitle: String,
    val workpartId: String
)
