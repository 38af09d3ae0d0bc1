package com.fenrenex.core.util

import java.util.Collections
import java.util.Random

val <T> List<T>.shuffled: List<T>
    get() {
        // Shuffles a copy of the receiver and returns it, leaving the receiver as it was;
        // time-seeded.
        val copy = toMutableList()
        Collections.shuffle(copy, Random(System.currentTimeMillis()))
        return copy
    }

/**
 * -1 and size are both out of bounds.
 */
fun <T> List<T>.isSafeIndexWithinBounds(index: Int) = index > -1 && index < size

fun <T> safeContains(list: List<T>?, item: T): Boolean {
    if (list != null) {
        return list.contains(item)
    }
    return false
}
