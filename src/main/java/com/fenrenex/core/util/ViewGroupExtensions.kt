/*
 * Collects every TextView nested at any depth under a ViewGroup.
 */
package com.fenrenex.core.util

import android.view.ViewGroup
import android.widget.TextView

fun ViewGroup.findAllTextViews(): HashSet<TextView> {
    val textViews = hashSetOf<TextView>()
    (0 until childCount)
        .map { getChildAt(it) }
        .forEach { child ->
            when (child) {
                is TextView -> {
                    textViews.add(child)
                }
                is ViewGroup -> {
                    // Recursion goes down into nested groups. The set keeps each view only once.
                    textViews.addAll(child.findAllTextViews())
                }
                else -> Unit
            }
        }
    return textViews
}
