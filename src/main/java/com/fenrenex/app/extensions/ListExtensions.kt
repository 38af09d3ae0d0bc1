package com.fenrenex.app.extensions

import java.util.Collections
import java.util.Random

/**
 * Shuffles a copy of the receiver and returns it, leaving the receiver as it was.
 */
val <T> List<T>.shuffled: List<T>
    get() {
        val copy = toMutableList()
        Collections.shuffle(copy, Random(System.currentTimeMillis()))
        return copy
    }

fun <T> List<T>?.safeContains(item: T): Boolean =
    this?.contains(item) ?: false

fun <T> List<T>.isSafeIndexWithinBounds(index: Int): Boolean {
    return index >= 0 && index < size
}
