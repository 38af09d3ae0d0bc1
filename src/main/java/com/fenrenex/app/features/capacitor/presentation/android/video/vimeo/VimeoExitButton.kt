/*
 * An overlay view that inflates its exit-button layout into itself and fades it in, then out,
 * whenever restartFade is called.
 */
package com.fenrenex.app.features.capacitor.presentation.android.video.vimeo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenrenex.app.R

class VimeoExitButton(
    context: Context,
    attributes: AttributeSet,
) : ConstraintLayout(context, attributes) {

    /**
     * Built once and reused on every restartFade.
     */
    private val fadeSet = createFadeSet()

    init {
        inflateLayout(context)
    }

    private fun createFadeSet(): AnimationSet {
        val fadeIn: Animation = AlphaAnimation(0.0f, 1.0f).apply { duration = 500 }
        // The 4300 ms offset keeps the button fully visible between the two fades, and fillAfter
        // on the set leaves it transparent once the fade-out ends.
        val fadeOut: Animation = AlphaAnimation(1.0f, 0.0f).apply { duration = 500; startOffset = 4300 }
        return AnimationSet(false).apply {
            addAnimation(fadeIn)
            addAnimation(fadeOut)
            startOffset = 500
            fillAfter = true
        }
    }

    private fun inflateLayout(context: Context) {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.overlay_vimeo_exit_button, this)
    }

    fun restartFade() {
        // Drops any fade in progress so each call replays the whole sequence from the start.
        clearAnimation()
        startAnimation(fadeSet)
    }
}
