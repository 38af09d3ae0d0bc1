/*
 * Screen width and height, both in whole dp.
 */
package com.fenrenex.core.util

data class ScreenDimensions(
    val widthDp: Int,
    val heightDp: Int
)
