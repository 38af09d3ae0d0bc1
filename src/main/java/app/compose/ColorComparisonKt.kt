package app.compose

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Compares two color states.
 */
fun State<*>.hasSameColor(another: State<*>): Boolean =
    (value as Color).value == (another.value as Color).value
