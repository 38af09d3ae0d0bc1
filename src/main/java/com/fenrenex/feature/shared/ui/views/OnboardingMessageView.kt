/*
 * Shows an onboarding card with a title, a description and a button whose texts and click handler
 * callers supply. After the first layout pass, if the parent is a LinearLayout, the view records
 * its own height and hides itself unless hide() or show() already ran. It then installs a
 * LayoutTransition on the parent that slides the view up from below over 2 s when it appears, and
 * down when it disappears. With any other parent, no animation is set up and visibility is left
 * alone.
 */
package com.fenrenex.feature.shared.ui.views

import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.inflaterFrom
import databinding.OnboardingMessageBinding

class OnboardingMessageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val interpolator = LinearInterpolator()
    private val layoutTransition = LayoutTransition()
    private val binding = OnboardingMessageBinding.inflate(context.inflaterFrom(), this)
    private val animationDuration: Long = 2000
    /**
     * Measured height, used as the slide distance.
     */
    private var height = 0f
    private var hidden = false

    init {
        // Posted so that it runs after layout. Called directly in init, getHeight() would still be
        // 0 and the slide distance would be 0.
        post { setupAnimations() }
    }

    private fun setupAnimations() {
        if (parent is LinearLayout) {
            // For a 120 px tall view, appearing animates translationY from 120 to 0 and
            // disappearing from 0 to 120.
            height = getHeight().toFloat()

            // hide on initialisation
            if (!hidden) visibility = View.GONE

            val inAnimator = ObjectAnimator.ofFloat(this, "translationY", height, 0f).apply {
                duration = animationDuration
                interpolator = this@OnboardingMessageView.interpolator
            }

            val outAnimator = ObjectAnimator.ofFloat(this, "translationY", 0f, height).apply {
                duration = animationDuration
                interpolator = this@OnboardingMessageView.interpolator
            }

            layoutTransition.apply {
                // Parent hierarchy layout changes animate too, not just this view.
                setAnimateParentHierarchy(true)
                setAnimator(LayoutTransition.APPEARING, inAnimator)
                setAnimator(LayoutTransition.DISAPPEARING, outAnimator)
            }

            (parent as LinearLayout)
                    .layoutTransition = layoutTransition
        }

    }

    fun setTitleText(text: String) {
        binding.onboardingMessageTitle.text = text
    }

    fun setDescriptionText(text: String) {
        binding.onboardingMessageDescription.text = text
    }

    fun setButtonText(text: String) {
        binding.onboardingMessageButton.text = text
    }

    fun setOnButtonClickListener(onButtonClickListener: () -> Unit) {
        binding.onboardingMessageButton.setOnClickListener { dispatchButtonClick(onButtonClickListener) }
    }

    private fun dispatchButtonClick(onButtonClickListener: () -> Unit) {
        onButtonClickListener()
    }

    fun hide() {
        hidden = true
        // INVISIBLE keeps this view's space in the parent's layout, unlike GONE.
        visibility = View.INVISIBLE
    }

    fun show() {
        hidden = true
        visibility = View.VISIBLE
    }
}
