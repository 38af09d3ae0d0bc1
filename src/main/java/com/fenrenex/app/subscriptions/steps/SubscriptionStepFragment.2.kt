/*
 * Extension functions that start the rotate or rotate_back animation on any view, loaded through
 * the view's own context.
 */
package com.fenrenex.app.subscriptions.steps

import android.view.View
import android.view.animation.AnimationUtils

import com.fenrenex.app.R

fun View.rotate() {
    startAnimation(AnimationUtils.loadAnimation(context , R.anim.rotate))
}

fun View.rotateBack() {
    startAnimation(AnimationUtils.loadAnimation(context , R.anim.rotate_back))
}
