/*
 * Kinds of item a favorite can refer to.
 */
package com.fenrenex.models.domain

enum class FavoriteType {
    TRACK, RECORDING, PLAYLIST, ALBUM
}
