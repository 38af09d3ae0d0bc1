/*
 * Maps pieces to PieceEntity and picks a piece's first workpart. Both mappers use workpart!!, so a
 * piece with no workpart throws NullPointerException.
 */
@file:JvmName("PieceEntityKt")

package com.fenrenex.app.common.data.model

import com.fenrenex.app.common.domain.model.Piece

/**
 * Returns null when workparts is null or empty.
 */
val PieceWithWorkpart.workpart: WorkpartEntity?
    get() = workparts?.firstOrNull()

fun PieceRaw.toDatabasePiece(): PieceEntity =
    PieceEntity(
        id,
        combinedTitle,
        workpartAndPieceTitle,
        workpart!!.id
    )

fun Piece.toEntity(): PieceEntity =
    PieceEntity(
        id,
        combinedTitle,
        workpartAndPieceTitle,
        workpart!!.id
    )
