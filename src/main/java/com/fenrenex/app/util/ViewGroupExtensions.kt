/*
 * Collects every TextView in a view group's subtree into one set.
 */
package com.fenrenex.app.util

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

fun ViewGroup.findAllTextViews(): HashSet<TextView> {
    val textViews = HashSet<TextView>()
    (0 until childCount).map { getChildAt(it) }.forEach { view: View ->
        if (view is TextView) {
            textViews.add(view)
        } else if (view is ViewGroup) {
            // Descends into nested groups depth-first, and addAll merges their results; views that
            // are neither type are skipped.
            textViews.addAll(view.findAllTextViews())
        }
    }
    return textViews
}
