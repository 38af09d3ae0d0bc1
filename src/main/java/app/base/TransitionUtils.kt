/*
 * Extension functions that start an activity with a scene transition and, on the receiving side,
 * read the transition code from the intent and set the window's enter and return transitions to
 * match. startActivityWithTransition writes the code that applyTransitionFromIntent later reads.
 */
package app.base

import android.app.Activity
import android.content.Intent
import android.transition.Fade
import android.view.Gravity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.GravityCompat

/**
 * With a null intent, a missing extra, or any code other than enter or return, no branch matches
 * and the window's transitions are left unchanged.
 */
fun Activity.applyTransitionFromIntent(intent: Intent?) {

    val transitionType = intent?.getIntExtra(
            ActivityTransitions.getTransitionExtraKey(),
            ActivityTransitions.getNoTransitionValue())

    when (transitionType) {
        ActivityTransitions.getEnterValue() -> {
            applySlideEnterTransition()
        }

        ActivityTransitions.getReturnValue() -> {
            applyFadeAndSlideTransitions()
        }
    }

}

fun Activity.applyFadeAndSlideTransitions() {

    val enterTransition = ActivityTransitions.createFadeTransition(
            this, Fade.IN)

    val returnTransition = ActivityTransitions.createFadeTransition(
            this, Fade.OUT)

    window.enterTransition = enterTransition
    window.returnTransition = returnTransition
}

/**
 * Gravity.END is resolved against the layout direction, so the slide comes from the right edge in
 * left-to-right layouts and from the left edge in right-to-left ones.
 */
fun Activity.applySlideEnterTransition() {

    val slideEdge = GravityCompat.getAbsoluteGravity(
            Gravity.END,
            resources.configuration.layoutDirection)

    val transition = ActivityTransitions.createSlideTransition(this, slideEdge)

    window.enterTransition = transition

}

fun Activity.startActivityWithTransition(
        intent: Intent,
        transitionType: Int = ActivityTransitions.getEnterValue(),
        includeStatusBar: Boolean = false) {

    // The status bar joins the shared elements only when includeStatusBar is true; the navigation
    // bar is always looked up.
    val elements = ActivityTransitions.collectSharedElements(this, includeStatusBar)
    val transitionOptions: ActivityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, *elements)

    intent.putExtra(ActivityTransitions.getTransitionExtraKey(), transitionType)
    startActivity(intent, transitionOptions.toBundle())
}
