/*
 * An immutable four-value tuple printed as (first, second, third, four).
 */
package com.fenrenex.core.util

data class Tuple4<out A, out B, out C, out D>(
    val first: A,
    val second: B,
    val third: C,
    val four: D,
) {
    override fun toString(): String = "($first, $second, $third, $four)"
}
