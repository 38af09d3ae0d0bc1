/*
 * Describes a piece with its display titles and an optional workpart that can be reassigned.
 */
package com.fenrenex.app.common.domain.model

import java.io.Serializable

data class Piece(
    val id: String,
    var workpart: Workpart? = null,
    val combinedTitle: String,
    val workpartAndPieceTitle: String,
) : Serializable
