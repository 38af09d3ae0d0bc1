package com.fenrenex.app.core.utils.extensions

import java.util.Collections
import java.util.Random

val <T> List<T>.shuffled: List<T>
    get() {
        // Instantiate a new Random class and use it as a parameter to shuffle a copy of the list
        val copy = toMutableList()
        Collections.shuffle(copy, Random(System.currentTimeMillis()))
        return copy
    }

fun <T> List<T>?.safeContains(item: T): Boolean {
    return this?.contains(item) ?: false
}

/**
 * False for negative indices and for any index on an empty list.
 */
fun <T> List<T>.isSafeIndexWithinBounds(index: Int) = index >= 0 && index < size
