/*
 * Compares the activity's content view with the window's visible frame to judge whether the soft
 * keyboard is open.
 */
package com.fenrenex.app.common.presentation.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View

import kotlin.math.roundToInt

val Activity.rootView: View
    get() = findViewById(android.R.id.content)

fun Context.convertDpToPx(dp: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
    dp, resources.displayMetrics)

fun Activity.isKeyboardOpen(): Boolean {
    val visibleBounds = Rect()
    this.rootView.getWindowVisibleDisplayFrame(visibleBounds)
    // The keyboard counts as open when the visible frame is more than 50dp shorter; at density 3
    // that means a gap above 150px.
    val heightDiff = this.rootView.height - visibleBounds.height()
    val marginOfError = this.convertDpToPx(50F).roundToInt()
    return heightDiff > marginOfError
}

/**
 * Returns the content view's height first and the visible frame's height second.
 */
fun Activity.heightChange(): Pair<Int, Int> {
    val visibleBounds = Rect()
    this.rootView.getWindowVisibleDisplayFrame(visibleBounds)

    val oldHeight = this.rootView.height
    val newHeight = visibleBounds.height()
    return Pair(oldHeight, newHeight)
}
