/*
 * Draws a horizontal progress bar. The view's background shows one colour, and a filled rectangle
 * in a second colour covers the left part of the width, sized by the fraction last passed to
 * setProgress. Setting progress stores the value and schedules a redraw. The pixel width is worked
 * out again on every draw.
 */
package com.fenrenex.player.ui.miniplayer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.res.ResourcesCompat

import app.playback2.ColorIds

class MiniPlayerProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var progress = 0F
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        setBackgroundColor(ResourcesCompat.getColor(resources, ColorIds.miniPlayerProgressBackground, null))
        paint.apply {
            style = Paint.Style.FILL
            color = ResourcesCompat.getColor(resources, ColorIds.miniPlayerProgress, null)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // For a 200px wide canvas and progress 0.42, the rectangle runs from 0 to 84px across the
        // full height.
        val progressWidth = canvas.width * progress
        canvas.drawRect(0F, 0F, progressWidth, canvas.height.toFloat(), paint)
    }

    /**
     * set the progress as a fraction of the width, eg. 0.42
     */
    fun setProgress(progress: Float) {
        // postInvalidate can be called from any thread, unlike invalidate.
        this.progress = progress
        postInvalidate()
    }
}
