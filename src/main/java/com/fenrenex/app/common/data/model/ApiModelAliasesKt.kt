package com.fenrenex.app.common.data.model

/**
 * Old names still compile but produce a deprecation warning.
 */
@Deprecated(message = "Please use raw type")
typealias ApiComposer = ComposerRaw

@Deprecated(message = "Please use raw type")
typealias ApiWork = WorkRaw

@Deprecated(message = "Please use raw type")
typealias ApiWorkpart = WorkpartRaw

@Deprecated(message = "Please use raw type")
typealias ApiPiece = PieceRaw
