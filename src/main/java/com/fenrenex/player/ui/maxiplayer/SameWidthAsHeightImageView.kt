package com.fenrenex.player.ui.maxiplayer

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

/**
 * Square view sized by its height. A null context throws at construction.
 */
class SameWidthAsHeightImageView(context: Context?, attrs: AttributeSet?) :
    AppCompatImageView(context!!, attrs) {
    // The height spec is used for both dimensions, so the width follows the height.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(heightMeasureSpec, heightMeasureSpec)
    }
}
