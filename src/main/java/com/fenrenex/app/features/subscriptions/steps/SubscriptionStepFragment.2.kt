package com.fenrenex.app.features.subscriptions.steps

import android.view.View
import android.view.animation.AnimationUtils
import com.fenrenex.app.R

/**
 * Each call loads a new Animation, so views never share one.
 */
fun View.rotate() {
    this.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.rotate))
}

fun View.rotateBack() {
    this.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.rotate_back))
}
