package com.fenrenex.app.extensions

import java.util.Collections
import java.util.Random

/**
 * Shuffles the receiver in place and returns that same list instance, so the receiver must support
 * element replacement.
 */
val <T> List<T>.shuffled: List<T>
    get() {
        Collections.shuffle(this, Random(System.currentTimeMillis()))
        return this
    }

fun <T> List<T>?.safeContains(item: T): Boolean =
    this?.contains(item) ?: false

fun <T> List<T>.isSafeIndexWithinBounds(index: Int): Boolean {
    return index >= 0 && index < size
}
