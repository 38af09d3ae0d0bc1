/*
 * Blurs bitmaps with RenderScript's intrinsic blur at reduced size. blur shrinks the image, blurs
 * it from one allocation into another, copies the result back and destroys the RenderScript
 * context. blurAndDarken then dims that output by drawing it onto itself.
 */
package com.fenrenex.app.common.presentation.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

import timber.log.Timber

/**
 * 25 is the largest radius ScriptIntrinsicBlur accepts.
 */
private const val BLUR_RADIUS = 25F
private const val BITMAP_SCALE = 0.4F

fun blur(context: Context, image: Bitmap): Bitmap {
    val startTime = System.currentTimeMillis()

    // Each side is scaled to 40%, so a 1000x500 image is blurred at 400x200, which also widens the
    // blur's apparent reach.
    val width: Int = Math.round(image.width * BITMAP_SCALE)
    val height: Int = Math.round(image.height * BITMAP_SCALE)

    val inputBitmap = Bitmap.createScaledBitmap(image, width, height, false)
    // Copy of the scaled bitmap that serves as the blur's output target.
    val outputBitmap = Bitmap.createBitmap(inputBitmap)

    val rs = RenderScript.create(context)
    val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))

    val input = Allocation.createFromBitmap(rs, inputBitmap)
    val output = Allocation.createFromBitmap(rs, outputBitmap)

    script.setRadius(BLUR_RADIUS)
    script.setInput(input)
    script.forEach(output)

    output.copyTo(outputBitmap)
    rs.destroy()

    Timber.d("Blurring took ${System.currentTimeMillis() - startTime}ms")

    return outputBitmap
}

fun blurAndDarken(context: Context, image: Bitmap): Bitmap {
    val blurredBitmap = blur(context, image)

    val canvas = Canvas(blurredBitmap)
    val paint = Paint()

    // Each RGB channel is multiplied by 0x7f/0xff, about half (200 becomes about 99), and alpha is
    // left as is.
    paint.colorFilter = LightingColorFilter(0xff7f7f7f.toInt(), 0x00000000)
    canvas.drawBitmap(blurredBitmap, Matrix(), paint)

    return blurredBitmap
}
