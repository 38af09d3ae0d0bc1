/*
 * Runs the block only when all arguments are non-null, passing them smart-cast; the block's result
 * is discarded.
 */
package com.fenrenex.app.core.utils.extensions

inline fun <A, B, R> ifNotNull(a: A?, b: B?, onNotNull: (A, B) -> R) {
    if (a != null && b != null) onNotNull(a, b)
}

inline fun <A, B, C, R> ifNotNull(a: A?, b: B?, c: C?, onNotNull: (A, B, C) -> R) {
    if (a != null && b != null && c != null) onNotNull(a, b, c)
}
