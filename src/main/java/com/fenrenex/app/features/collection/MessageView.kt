/*
 * Banner view inflated from view_message, holding a message, an optional button and a container
 * that show() and hide() toggle. After the first layout, a posted task records the view's height
 * and installs a LayoutTransition. That transition slides appearing children from one view-height
 * above into place, and slides disappearing ones back up, each over 300 ms at a linear rate.
 */
package com.fenrenex.app.features.collection

import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import com.fenrenex.app.R
import kotlinx.android.synthetic.main.view_message.view.*

public class MessageView: LinearLayout {
    private val animationTime: Long = 300

    // Stays 0 until the posted task measures the view. It is the slide distance: at 120 px,
    // appearing runs translationY from -120 to 0.
    private var viewHeight: Float = 0.0f

    // Lets the posted task know not to hide a container that show() already revealed before the
    // first layout.
    private var hasShowBeenCalled = false

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_message, this)

        // Posted because the height is only known after layout. Until this runs, no transition is
        // installed and visibility changes are not animated.
        post {
            viewHeight = height.toFloat()

            if (!hasShowBeenCalled) {
                container.visibility = View.GONE
            }

            val showAnimator = ObjectAnimator.ofFloat(this, "translationY", -viewHeight, 0f).apply {
                duration = animationTime
                interpolator = LinearInterpolator()
            }

            val hideAnimator = ObjectAnimator.ofFloat(this, "translationY", 0f, -viewHeight).apply {
                duration = animationTime
                interpolator = LinearInterpolator()
            }

            val transition = LayoutTransition().apply {
                // Also animates the parent hierarchy, so the surrounding layout animates its
                // resize as the banner appears or disappears.
                setAnimateParentHierarchy(true)
                setAnimator(LayoutTransition.APPEARING, showAnimator)
                setAnimator(LayoutTransition.DISAPPEARING, hideAnimator)
            }

            layoutTransition = transition
        }
    }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    fun setMessageText(text: String) {
        message.text = text
    }

    fun setButtonText(text: String) {
        button.text = text
    }

    fun setOnButtonClickListener(onButtonClickListener: () -> Unit) {
        button.setOnClickListener {
            onButtonClickListener.invoke()
        }
    }

    fun showButton() {
        button.visibility = View.VISIBLE
    }

    fun hideButton() {
        button.visibility = View.GONE
    }

    fun show() {
        hasShowBeenCalled = true
        container.visibility = View.VISIBLE
    }

    fun hide() {
        container.visibility = View.GONE
    }
}
