@file:JvmName("SubscriptionActivityKt")

package com.fenrenex.app.features.subscriptions

import android.animation.ValueAnimator
import android.view.View

// Endlessly fades and slides the view down and back to hint at more content
internal fun View.indicate() {
    // A single value animates from 0 to 0.2. At the peak, alpha is 1 - 0.2 = 0.8 and the view is
    // shifted 0.2 * 50 = 10 px down.
    val valueAnimator: ValueAnimator = ValueAnimator.ofFloat(0.2f).apply {
        startDelay = 600
        duration = 800
        repeatMode = ValueAnimator.REVERSE
        // Repeats forever, reversing each time, until the view leaves its window.
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            val value: Float = it.animatedValue as Float
            this@indicate.alpha = 1 - value
            this@indicate.translationY = value * 50
        }
    }
    valueAnimator.start()
    // Cancelled when the view leaves its window, as its screen closes, so it no longer holds the
    // view and activity; started again if the view comes back.
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) { if (!valueAnimator.isStarted) valueAnimator.start() }
        override fun onViewDetachedFromWindow(v: View) = valueAnimator.cancel()
    })
}
