/*
 * Slide-down message bar with text and an optional button inside an inner container. show and hide
 * toggle that container's visibility, and a layout transition built after the first layout
 * animates the change by sliding the whole view down from above by its own height and back up.
 */
package com.fenrenex.app.ui.view

import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.fenrenex.app.R

class MessageView : LinearLayout {

    private val animationTime = 300L

    /**
     * All constructors end in the three-argument one, which inflates the content into this layout.
     */
    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        View.inflate(context, R.layout.view_message, this)

        // Posted so that height is measured; until it runs, viewHeight stays 0 and no transition
        // is installed.
        post {
            viewHeight = height.toFloat()
            // The container starts hidden unless show was already called, so an early show is not
            // undone.
            if (!hasShowBeenCalled) {
                findViewById<LinearLayout>(R.id.container).visibility = View.GONE
            }
            val objectAnimatorShow =
                ObjectAnimator.ofFloat(this, "translationY", -viewHeight, 0f).apply {
                    duration = animationTime
                    interpolator = LinearInterpolator()
                }
            val objectAnimatorHide =
                ObjectAnimator.ofFloat(this, "translationY", 0f, -viewHeight).apply {
                    duration = animationTime
                    interpolator = LinearInterpolator()
                }
            layoutTransition = LayoutTransition().apply {
                // Animating the parent hierarchy lets the surrounding layout follow the height
                // change.
                setAnimateParentHierarchy(true)
                setAnimator(LayoutTransition.APPEARING, objectAnimatorShow)
                setAnimator(LayoutTransition.DISAPPEARING, objectAnimatorHide)
            }
        }
    }

    fun setMessageText(text: String) {
        val messageText: TextView = findViewById(R.id.message)
        messageText.text = text
    }

    fun setButtonText(text: String) {
        val button = findViewById<Button>(R.id.button)
        button.text = text
    }

    /**
     * Each call replaces the previous listener on the button.
     */
    fun setOnButtonClickListener(onButtonClickListener: () -> Unit) {
        findViewById<Button>(R.id.button).setOnClickListener { onButtonClickListener.invoke() }
    }

    fun showButton() {
        val button = findViewById<Button>(R.id.button)
        button.visibility = View.VISIBLE
    }

    fun hideButton() {
        val button = findViewById<Button>(R.id.button)
        button.visibility = View.GONE
    }

    private var hasShowBeenCalled = false

    fun show() {
        hasShowBeenCalled = true


        val container = findViewById<LinearLayout>(R.id.container)
        container.visibility = View.VISIBLE
    }

    fun hide() {
        val container = findViewById<LinearLayout>(R.id.container)
        container.visibility = View.GONE

    }

    private var viewHeight: Float = 0f
}
