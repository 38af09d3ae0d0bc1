/*
 * Builds the window transitions and shared-element list used when one activity starts another, and
 * defines the intent extra key and integer codes that tell the started activity which transition
 * to apply. The sender puts one of these codes under the key, and the receiving activity reads it
 * back to choose slide or fade transitions.
 */
package app.base

import android.app.Activity
import android.content.Context
import android.transition.Fade
import android.transition.Slide
import android.transition.Transition
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.util.Pair
import app.resources3.R

object ActivityTransitions {

    /**
     * Key under which the transition code is stored in the starting intent; sender and receiver
     * both go through getTransitionExtraKey, so they always use the same key.
     */
    private const val EXTRA_TRANSITION_TYPE = "ACTIVITY_TRANSITION"

    /**
     * Default used when the extra is absent; it matches neither code below, so no transition is
     * applied.
     */
    private const val TRANSITION_NONE = -1
    private const val TRANSITION_ENTER = 1
    private const val TRANSITION_RETURN = 2

    fun getTransitionExtraKey() = EXTRA_TRANSITION_TYPE

    fun getNoTransitionValue() = TRANSITION_NONE

    fun getReturnValue() = TRANSITION_RETURN

    fun getEnterValue() = TRANSITION_ENTER


    /**
     * Slides in from the given Gravity edge using the shared duration resource; the status and
     * navigation bar backgrounds are excluded so they stay in place while the content moves.
     */
    fun createSlideTransition(context: Context, slideEdge: Int): Transition {
        return Slide(slideEdge).apply {
            duration = context.resources.getInteger(R.integer.activity_enter_exit_transition_duration).toLong()
            excludeTarget(android.R.id.statusBarBackground, true)
            excludeTarget(android.R.id.navigationBarBackground, true)
            interpolator = AnimationUtils.loadInterpolator(context, android.R.interpolator.fast_out_slow_in)
        }
    }

    fun createFadeTransition(context: Context, fadeMode: Int): Transition {
        return Fade(fadeMode).apply {
            duration = context.resources.getInteger(R.integer.activity_enter_exit_transition_duration).toLong()
            excludeTarget(android.R.id.statusBarBackground, true)
            excludeTarget(android.R.id.navigationBarBackground, true)
            interpolator = AnimationUtils.loadInterpolator(context, android.R.interpolator.linear)!!
        }
    }


    /**
     * Returns the navigation bar background, then the status bar background only when
     * shareStatusAndNavBars is true, then any extra pairs, each keyed by its transition name. A
     * bar view not found in the decor view is left out, so the array holds zero to two bar entries
     * plus the extras.
     */
    fun collectSharedElements(
            activity: Activity,
            shareStatusAndNavBars: Boolean,
            otherSharedElements: ArrayList<Pair<View, String>>? = null): Array<Pair<View, String>> {

        val window = activity.window
        val decor: View = window.decorView

        val statusBar = if (shareStatusAndNavBars) {
            decor.findViewById<View>(android.R.id.statusBarBackground)
        } else null

        val navBar = decor.findViewById<View>(android.R.id.navigationBarBackground)

        val pairs = ArrayList<Pair<View, String>>(3)

        statusBar?.also { pairs += Pair(it, it.transitionName) }
        navBar?.also { pairs += Pair(it, it.transitionName) }

        otherSharedElements?.also { pairs += otherSharedElements.toList() }

        return pairs.toTypedArray()
    }

}
