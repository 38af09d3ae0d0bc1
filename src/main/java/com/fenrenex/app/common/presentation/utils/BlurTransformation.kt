/*
 * Picasso transformation that blurs a loaded bitmap, optionally darkens it, then recycles the
 * source bitmap.
 */
package com.fenrenex.app.common.presentation.utils

import android.content.Context
import android.graphics.Bitmap

import com.squareup.picasso.Transformation

class BlurTransformation(private val context: Context, private val darken: Boolean) : Transformation {
    override fun transform(source: Bitmap): Bitmap = (if (darken) blurAndDarken(context, source) else blur(context, source)).also { source.recycle() }

    /**
     * The key includes the flag, so plain and darkened blurs are cached apart.
     */
    override fun key(): String = "blur - darken=$darken"
}
