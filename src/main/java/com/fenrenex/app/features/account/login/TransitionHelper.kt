package com.fenrenex.app.features.account.login

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import androidx.core.app.ActivityOptionsCompat
import app.base.ActivityTransitions

/**
 * The transitions the account screens open each other with. The starting screen puts the kind into
 * the intent; the started one plays it from setupWindowAnimations.
 */
object TransitionHelper {
    const val NO_TRANSITION = -1
    const val TRANSITION_SLIDE = 1
    const val TRANSITION_FADE = 2
    const val EXTRA_TRANSITION = "ACTIVITY_TRANSITION"
}

fun startActivityAnimated(activity: Activity, intent: Intent, transition: Int, shareStatusAndNavBars: Boolean = true) {
    if (transition == TransitionHelper.NO_TRANSITION) {
        activity.startActivity(intent)
        return
    }
    intent.putExtra(TransitionHelper.EXTRA_TRANSITION, transition)
    val sharedElements = ActivityTransitions.collectSharedElements(activity, shareStatusAndNavBars)
    activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *sharedElements).toBundle())
}

fun Activity.startActivityAnimated(intent: Intent, transition: Int) = startActivityAnimated(this, intent, transition)

fun setupWindowAnimations(activity: Activity, intent: Intent) {
    val transition = when (intent.getIntExtra(TransitionHelper.EXTRA_TRANSITION, TransitionHelper.NO_TRANSITION)) {
        TransitionHelper.TRANSITION_SLIDE -> ActivityTransitions.createSlideTransition(activity, Gravity.END)
        TransitionHelper.TRANSITION_FADE -> ActivityTransitions.createFadeTransition(activity, android.transition.Fade.IN or android.transition.Fade.OUT)
        else -> return
    }
    activity.window.enterTransition = transition
    activity.window.returnTransition = transition
}

@JvmName("setupOwnWindowAnimations")
fun Activity.setupWindowAnimations(intent: Intent) = setupWindowAnimations(this, intent)
