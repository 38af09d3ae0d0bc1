/*
 * Walks a view tree recursively and returns every TextView at any depth below the group as a set,
 * skipping non-text leaf views.
 */
package com.fenrenex.app.common.presentation.views.play_button

import android.view.ViewGroup
import android.widget.TextView

fun ViewGroup.findAllTextViews(): HashSet<TextView> {
    val textViews = hashSetOf<TextView>()
    (0 until childCount)
        .map { getChildAt(it) }
        .forEach {
            if (it is TextView) {
                textViews.add(it)
            } else if (it is ViewGroup) {
                textViews.addAll(it.findAllTextViews())
            }
        }

    return textViews
}
