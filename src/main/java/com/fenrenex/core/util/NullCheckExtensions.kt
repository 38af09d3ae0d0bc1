/*
 * Runs the block only when every argument is non-null and passes them in as non-null types. The
 * block's result is discarded.
 */
package com.fenrenex.core.util

fun <A, B, R> ifNotNull(a: A?, b: B?, onNotNull: (A, B) -> R) {
    if (a != null && b != null) {
        onNotNull(a, b)
    }
}

fun <A, B, C, R> ifNotNull(a: A?, b: B?, c: C?, onNotNull: (A, B, C) -> R) {
    if (a != null && b != null && c != null) {
        onNotNull(a, b, c)
    }
}
