/*
 * Mutable holder for an optional piece and a nullable workparts list that defaults to empty.
 */
package com.fenrenex.models.database

data class DatabasePieceWithWorkpart(
    var piece: DatabasePiece? = null,
    var workparts: List<DatabaseWorkpart>? = emptyList()
)
