package com.fenrenex.core.util

import java.util.Collections
import java.util.Random

val <T> List<T>.shuffled: List<T>
    get() {
        // Shuffles the receiver in place and returns it, so the list must support set;
        // time-seeded.
        Collections.shuffle(this, Random(System.currentTimeMillis()))
        return this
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
