/*
 * Serializable UI model of a piece, with an optional, reassignable workpart and two precomputed
 * titles.
 */
package com.fenrenex.app.data.model

import java.io.Serializable

data class Piece(val id: String,
                 var workpart: Workpart? = null,
                 val combinedTitle: String,
                 val workpartAndPieceTitle: String) : Serializable
