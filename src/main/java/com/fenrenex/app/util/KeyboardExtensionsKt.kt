/*
 * Compares the activity's content view height with the window's visible display frame to tell
 * whether the on-screen keyboard covers part of it.
 */
package com.fenrenex.app.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import kotlin.math.roundToInt

fun Activity.getRootView(): View = findViewById(android.R.id.content)

fun Context.convertDpToPx(dp: Float): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics
)

fun Activity.isKeyboardOpen(): Boolean {
    val rect = Rect()
    getRootView().getWindowVisibleDisplayFrame(rect)

    // The keyboard counts as open only when the gap exceeds 50dp; at density 2.0 that threshold is
    // 100px.
    return getRootView().height - rect.height() > convertDpToPx(50f).roundToInt()
}


fun Activity.heightChange(): Pair<Int, Int> {
    val rect = Rect()
    getRootView().getWindowVisibleDisplayFrame(rect)
    return getRootView().height to rect.height()
}
