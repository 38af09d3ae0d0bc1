/*
 * Helpers that show or hide views with animation. The fade functions first reset alpha and
 * visibility, then run a layered alpha animation timed by a resource value. animateScale grows a
 * view from its centre.
 */
package com.fenrenex.app.util

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.core.view.ViewCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.fenrenex.app.R

/**
 * Fades [view] to gone
 */
fun animateFadeOut(view: View) {
    // Cancelling first stops a fade that is already running, so each call starts from a known
    // state.
    ViewCompat.animate(view).cancel()
    // Starting fully opaque and visible makes the fade cover the full range even if the view was
    // hidden or only partly faded.
    view.alpha = 1f
    view.visibility = View.VISIBLE
    ViewCompat.animate(view)
        .alpha(0f)
        .withLayer()
        .setDuration(
            view.context.resources.getInteger(R.integer.fade_animation_duration).toLong()
        )
        .setInterpolator(FastOutSlowInInterpolator())
        .withEndAction { view.visibility = View.GONE }
        .start()
}

/**
 * Fades [view] to visible
 */
fun animateFadeIn(view: View) {
    // When a running fade-out is cancelled, its end action does not run, so the view is not set to
    // GONE after this fade-in.
    ViewCompat.animate(view).cancel()
    view.alpha = 0f
    view.visibility = View.VISIBLE
    ViewCompat.animate(view)
        .alpha(1f)
        .withLayer()
        .setDuration(
            view.context.resources.getInteger(R.integer.fade_animation_duration).toLong()
        )
        .setInterpolator(FastOutSlowInInterpolator())
        .start()
}

/**
 * Scales [view] from zero to full size on both axes, pivoting on its centre (0.5 of its own width
 * and height).
 */
fun animateScale(view: View) {
    val fabScaleAnimation =
        ScaleAnimation(
            0.0f,
            1.0f,
            0.0f,
            1.0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
    fabScaleAnimation.interpolator = FastOutSlowInInterpolator()
    fabScaleAnimation.duration =
        view.context.resources.getInteger(R.integer.fab_scale_animation_duration)
            .toLong()
    // Keeps the full-size transform applied after the animation ends.
    fabScaleAnimation.fillAfter = true
    view.startAnimation(fabScaleAnimation)
}
