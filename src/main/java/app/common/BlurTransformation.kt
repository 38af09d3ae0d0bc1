/*
 * Glide bitmap transformation that scales an image to cover the requested size, crops its centre,
 * then blurs it and optionally darkens it. transform does the scaling and cropping itself, then
 * passes the crop to blurBitmap or darkenBlurredBitmap. Both of those downscale by blurFactor
 * first, so the returned bitmap is about 0.4 times outWidth by outHeight.
 */
package app.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.math.roundToInt

class BlurTransformation(private val context: Context, private val darken: Boolean): BitmapTransformation() {
    /**
     * The darken flag is part of the key, so darkened and plain blurred results are cached
     * separately.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(("blur - darken=$darken").toByteArray())
    }

            override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
                // Scale the Bitmap to cover the output size, then crop it to that size, centred.
        val scale = maxOf(outWidth.toFloat() / toTransform.width, outHeight.toFloat() / toTransform.height)
        // For example, a 200x100 source into a 100x100 target gives scale = max(0.5, 1.0) = 1.0, a
        // 200x100 scaled bitmap, and a crop starting at x 50, y 0.
        val scaledWidth = (toTransform.width * scale).roundToInt()
        val scaledHeight = (toTransform.height * scale).roundToInt()
        val scaledBitmap = Bitmap.createScaledBitmap(toTransform, scaledWidth, scaledHeight, true)
        val matrix = Matrix()
        val croppedBitmap = Bitmap.createBitmap(
            scaledBitmap,
            (scaledWidth - outWidth) / 2, // Centrer horizontalement
            (scaledHeight - outHeight) / 2, // Centrer verticalement
            outWidth,
            outHeight,
            matrix,
            true
        )

        return if (darken)
            darkenBlurredBitmap(context, croppedBitmap)
        else
            blurBitmap(context, croppedBitmap)
    }

}
