/*
 * Maps a database PieceWithWorkpart into the UI Piece, converting its nested workpart too.
 */
@file:JvmName("PieceKt")

package com.fenrenex.app.data.model

import com.fenrenex.app.data.database.model.PieceWithWorkpart
import com.fenrenex.app.data.database.model.workpart

/**
 * A null piece throws NullPointerException; a null workpart just yields a Piece without one.
 */
fun PieceWithWorkpart.toUiModel() = Piece(piece!!.id, workpart?.toUiModel(), piece!!.combinedTitle, piece!!.workpartAndPieceTitle)
