/*
 * Downscales a bitmap, blurs it with RenderScript's intrinsic blur and can then darken the result
 * in place; blurAndDarken builds on blur, and each blur call creates and destroys its own
 * RenderScript context. The JvmName fixes the class name Java callers see.
 */
@file:JvmName("BlurTransformationKt")

package com.fenrenex.app.ui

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
private const val BLUR_RADIUS = 25f
private const val BITMAP_SCALE = 0.4f

/**
 * It will apply downsampling and blur.
 */
fun blur(context: Context, image: Bitmap): Bitmap {
    val start = System.currentTimeMillis()
    // Example: a 1000x600 image scales to 400x240, so the blur runs on 16% of the pixels and the
    // fixed radius covers a wider share of the picture.
    val width = Math.round(image.width * BITMAP_SCALE)
    val height = Math.round(image.height * BITMAP_SCALE)

    val inputBitmap = Bitmap.createScaledBitmap(image, width, height, false)
    val outputBitmap = Bitmap.createBitmap(inputBitmap)
    val renderScript = RenderScript.create(context)
    // U8_4 selects four 8-bit channels per pixel for the blur's input and output.
    val blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
    val inputAlloc = Allocation.createFromBitmap(renderScript, inputBitmap)
    val outputAlloc = Allocation.createFromBitmap(renderScript, outputBitmap)

    blurScript.setRadius(BLUR_RADIUS)
    blurScript.setInput(inputAlloc)
    // forEach writes the blurred pixels into outputAlloc, and copyTo then moves them into
    // outputBitmap, which is the returned bitmap.
    blurScript.forEach(outputAlloc)
    outputAlloc.copyTo(outputBitmap)

    // The context is destroyed only after copyTo, once the pixels are back in outputBitmap.
    renderScript.destroy()
    val elapsed = System.currentTimeMillis() - start
    Timber.d("Blurring took ${elapsed}ms")
    return outputBitmap
}

/**
 * It will apply downsampling, blur and darkening.
 */
fun blurAndDarken(context: Context, image: Bitmap): Bitmap {
    val blurredBmp = blur(context, image)
    val canvas = Canvas(blurredBmp)
    val paint = Paint()
    // LightingColorFilter multiplies each RGB channel by the mul color and adds zero, so drawing
    // the bitmap onto itself through this paint darkens it.
    paint.colorFilter = LightingColorFilter(0xff7f7f7f.toInt(), 0x000000)
    canvas.drawBitmap(blurredBmp, Matrix(), paint)
    return blurredBmp
}
