/*
 * Immutable holder for four values of independent types, printed as (a, b, c, d).
 */
package com.fenrenex.app.core.utils.tuples

data class Tuple4<out A, out B, out C, out D>(val first: A, val second: B, val third: C, val four: D) {
    override fun toString(): String = "($first, $second, $third, $four)"
}
