@file:JvmName("ApiModelAliasesKt")

package com.fenrenex.models.api

import tg.e_2

/**
 * These are aliases, not new types, so each name can be used in place of its target.
 */
@e_2
typealias ApiComposer = ApiArtist

@e_2
typealias ApiPiece = ApiTrackPiece

@e_2
typealias ApiWork = ApiTrackWork

@e_2
typealias ApiWorkpart = ApiTrackWorkpart
