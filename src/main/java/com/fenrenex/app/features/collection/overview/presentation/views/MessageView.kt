/*
 * A message strip with text, an optional banner and an optional button. It slides in from, and out
 * to, above its own top edge when its children appear or disappear. Once the first layout is done,
 * the slide distance is fixed and a LayoutTransition is installed; the show and hide methods only
 * toggle visibility.
 */
package com.fenrenex.app.features.collection.overview.presentation.views

import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import app.ui.binding.MessageViewBinding
import extensions.layoutInflater

class MessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: MessageViewBinding = MessageViewBinding.inflate(context.layoutInflater, this)
    private val animationDuration: Long = 300
    /**
     * Read only in setupAnimations. If showBanner runs before the posted setup, the banner stays
     * visible; otherwise setup hides it.
     */
    private var bannerVisible: Boolean = false
    private var measuredHeight: Float = 0f

    init {
        // Posting defers setup until after the view has been laid out, when height is known.
        post { setupAnimations() }
    }

    private fun setupAnimations() {
        // The height is captured before the banner may be hidden, so it includes the banner. With
        // a height of 120 pixels, appearing children move translationY from -120 to 0, and
        // disappearing ones from 0 to -120.
        measuredHeight = height.toFloat()
        if (!bannerVisible) binding.banner.visibility = View.GONE

        val animationIn = ObjectAnimator.ofFloat(this, "translationY", -measuredHeight, 0f).apply {
            duration = animationDuration
            interpolator = LinearInterpolator()
        }

        val animationOut = ObjectAnimator.ofFloat(this, "translationY", 0f, -measuredHeight).apply {
            duration = animationDuration
            interpolator = LinearInterpolator()
        }

        layoutTransition = LayoutTransition().apply {
            setAnimateParentHierarchy(true)
            setAnimator(LayoutTransition.APPEARING, animationIn)
            setAnimator(LayoutTransition.DISAPPEARING, animationOut)
        }
    }

    fun hideBanner() {
        binding.banner.visibility = View.GONE
    }

    fun hideButton() {
        binding.button.visibility = View.GONE
    }

    fun showBanner() {
        bannerVisible = true
        binding.banner.visibility = View.VISIBLE
    }

    fun showButton() {
        binding.button.visibility = View.VISIBLE
    }

    fun setButtonText(text: String) {
        binding.button.text = text
    }

    fun setMessageText(text: String) {
        binding.messageText.text = text
    }

    fun setOnButtonClickListener(onButtonClickListener: () -> Unit) = binding.button.setOnClickListener { onButtonClickListener() }
}
