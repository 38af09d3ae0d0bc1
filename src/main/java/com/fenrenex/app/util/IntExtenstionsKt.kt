/*
 * Encodes a nullable Boolean as 1, 0 or -1 and decodes it, turning any other Int into null.
 */
package com.fenrenex.app.util

fun Int.toOptionalBoolean(): Boolean? =
        when (this) {
            0 -> false
            1 -> true
            else -> null
        }


fun Int.Companion.fromOptionalBoolean(value: Boolean?): Int =
        when (value) {
            true -> 1
            false -> 0
            null -> -1
        }
