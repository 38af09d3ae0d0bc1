/*
 * Adapts the blur helpers to Picasso's Transformation, choosing plain blur or blur-and-darken by
 * the darken flag.
 */
package com.fenrenex.app.ui

import android.content.Context
import android.graphics.Bitmap
import com.squareup.picasso.Transformation

class BlurTransformation(
    private val context: Context,
    private val darken: Boolean
) : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        val blurredBitmap = if (darken) {
            blurAndDarken(context, source)
        } else {
            blur(context, source)
        }

        // The result is built from a downscaled copy, so the source is recycled once blurring has
        // read it.
        source.recycle()
        return blurredBitmap
    }

    override fun key(): String {
        // Including darken in the key keeps Picasso's cached variants apart.
        return "blur - darken=$darken"
    }
}
