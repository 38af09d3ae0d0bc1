/*
 * Runs the lambda with the arguments as non-null types only when all of them are non-null;
 * otherwise nothing runs, and the lambda's result is always discarded.
 */
package com.fenrenex.app.extensions

fun <A, B, R> ifNotNull(first: A?, second: B?, onNotNull: (A, B) -> R) {
    if (first != null && second != null) {
        onNotNull(first, second)
    }
}

fun <A, B, C, R> ifNotNull(first: A?, second: B?, third: C?, onNotNull: (A, B, C) -> R) {
    if (first != null && second != null && third != null) {
        onNotNull(first, second, third)
    }
}
