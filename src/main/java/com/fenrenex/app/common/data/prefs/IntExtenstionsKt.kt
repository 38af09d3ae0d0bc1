/*
 * Encodes a nullable Boolean as 0, 1, or -1 for null; when decoding, any Int other than 0 or 1
 * gives null.
 */
package com.fenrenex.app.common.data.prefs

/*
None = -1
False = 0
True  = 1
 */

fun Int.toOptionalBoolean(): Boolean? {
    return when (this) {
        0    -> false
        1    -> true
        else -> null
    }
}

fun Int.Companion.fromOptionalBoolean(value: Boolean?): Int {
    return when (value) {
        true  -> 1
        false -> 0
        else  -> -1
    }
}
