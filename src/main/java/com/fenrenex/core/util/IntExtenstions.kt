/*
 * Maps a nullable Boolean to an Int and back: true is 1, false is 0, null is -1, and any other Int
 * reads back as null.
 */
package com.fenrenex.core.util

internal fun Int.Companion.fromOptionalBoolean(it: Boolean?): Int =
    when (it) {
        true -> 1
        false -> 0
        null -> -1
    }

internal fun Int.toOptionalBoolean(): Boolean? =
    when (this) {
        1 -> true
        0 -> false
        else -> null
    }
