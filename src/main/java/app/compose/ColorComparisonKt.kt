package app.compose

import f0.q0_2
import g1.Q_2

/**
 * Compares two color states.
 */
fun q0_2.hasSameColor(another: q0_2): Boolean =
    (value as Q_2).i() == (another.value as Q_2).i()
