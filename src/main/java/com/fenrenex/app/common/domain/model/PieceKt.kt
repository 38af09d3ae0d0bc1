/*
 * Maps a stored piece and its optional workpart to the domain Piece. The joined piece must be
 * present, or the conversion throws.
 */
@file:JvmName("PieceKt")

package com.fenrenex.app.common.domain.model

import com.fenrenex.app.common.data.model.PieceWithWorkpart
import com.fenrenex.app.common.data.model.workpart

fun PieceWithWorkpart.toUiModel(): Piece {
    return Piece(
        id = piece!!.id,
        workpart = workpart?.toUiModel(),
        combinedTitle = piece!!.combinedTitle,
        workpartAndPieceTitle = piece!!.workpartAndPieceTitle,
    )
}
