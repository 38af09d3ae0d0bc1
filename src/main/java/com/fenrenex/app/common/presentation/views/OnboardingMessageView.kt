/*
 * Shows an onboarding card with a title, a description and one button, and slides it in and out of
 * a LinearLayout parent. The constructor posts a setup step that reads the measured height, hides
 * the view unless show or hide already ran, and installs a LayoutTransition on the parent whose
 * appearing and disappearing animators move translationY across that height. The text and click
 * setters look up child views on each call. show and hide only change visibility and leave the
 * motion to the parent's transition.
 */
package com.fenrenex.app.common.presentation.views

import android.animation.ObjectAnimator
import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenrenex.app.R

class OnboardingMessageView : ConstraintLayout {

    /**
     * Duration in milliseconds for both the show and the hide slide.
     */
    private val animationTime: Long = 2000

    private var viewHeight: Float = 0F

    private val linearInterpolator = LinearInterpolator()

    private val transition = LayoutTransition()

    /**
     * Set by both show and hide so the posted setup does not override a visibility already chosen
     * before it runs.
     */
    private var hasShowBeenCalled = false

    /**
     * Chains to the three-argument constructor so the inflate and the posted setup live in one
     * place.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_in_app_onboarding_message, this)

        // Once measured, hide the view unless shown and let the parent slide it in and out vertically
        post {
            // Under any other parent no transition is installed, and the setup never sets the view
            // to GONE.
            if (parent is LinearLayout) {
                // Read inside post because height is still 0 while the constructor runs.
                viewHeight = height.toFloat()

                if (!hasShowBeenCalled) {
                    visibility = GONE
                }

                // With a height of 120 px, the card starts 120 px below its place and moves to 0
                // at constant speed over 2000 ms.
                val showAnimation = ObjectAnimator.ofFloat(this, "translationY", viewHeight, 0f).apply {
                    duration = animationTime
                    interpolator = linearInterpolator
                }

                val hideAnimation = ObjectAnimator.ofFloat(this, "translationY", 0f, viewHeight).apply {
                    duration = animationTime
                    interpolator = linearInterpolator
                }

                transition.apply {
                    // Lets the ancestors animate their own layout changes too as the card appears
                    // or leaves.
                    setAnimateParentHierarchy(true)
                    setAnimator(LayoutTransition.APPEARING, showAnimation)
                    setAnimator(LayoutTransition.DISAPPEARING, hideAnimation)
                }

                (parent as LinearLayout).layoutTransition = transition
            }
        }
    }

    fun seTitleText(text: String) {
        findViewById<TextView>(R.id.onboarding_title).apply {
            this.text = text
        }
    }

    fun setDescriptionText(text: String) {
        findViewById<TextView>(R.id.onboarding_description).apply {
            this.text = text
        }
    }

    fun setButtonText(text: String) {
        findViewById<Button>(R.id.onboarding_button).apply {
            this.text = text
        }
    }

    fun setOnButtonClickListener(onButtonClickListener: () -> Unit) {
        findViewById<Button>(R.id.onboarding_button).apply {
            setOnClickListener { onButtonClickListener.invoke() }
        }
    }

    /**
     * Makes the view VISIBLE, which plays the appearing slide once the parent's transition is
     * installed.
     */
    fun show() {
        hasShowBeenCalled = true
        visibility = VISIBLE
    }

    fun hide() {
        hasShowBeenCalled = true
        visibility = INVISIBLE
    }
}
