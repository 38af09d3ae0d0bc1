package app.common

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

        // Downscale factor applied before blurring
        private const val blurFactor = 0.4f
        /**
         * 25 is the largest radius ScriptIntrinsicBlur accepts.
         */
        private const val blurRadius = 25f

        /**
         * Blur a [Bitmap] by reducing its scale and then applying a [ScriptIntrinsicBlur].
         */
        fun blurBitmap(context: Context, image: Bitmap): Bitmap {
            val startMs = System.currentTimeMillis()
            // Blurring at 40% size cuts the work and widens the apparent blur. For example,
            // 200x200 becomes 80x80, so the result is smaller than the input.
            val inputBitmap = image.let {
                Bitmap.createScaledBitmap(
                    it,
                    Math.round(it.width * blurFactor),
                    Math.round(it.height * blurFactor),
                    false
                )
            }

            // Create another bitmap that will hold the results of the filter.
            val blurredBitmap = Bitmap.createBitmap(inputBitmap)

            // Create the Renderscript instance that will do the work.
            val rs = RenderScript.create(context)

            // Allocate memory for Renderscript to work with
            // Load up an instance of the specific script that we want to use.
            val blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            val tmpIn = Allocation.createFromBitmap(rs, inputBitmap)
            val tmpOut = Allocation.createFromBitmap(rs, blurredBitmap)

            // Set the blur radius
            blurScript.setRadius(blurRadius)

            // Start the ScriptIntrinsicBlur
            blurScript.setInput(tmpIn)
            blurScript.forEach(tmpOut)

            // Copy the output to the blurredBitmap
            tmpOut.copyTo(blurredBitmap)
            // A RenderScript context is created and destroyed on every call. Only the elapsed time
            // is logged.
            rs.destroy()
            val endMs = System.currentTimeMillis()
            Timber.d("Blurring took ${endMs-startMs}ms")

            return blurredBitmap
    }


    /**
     * Blur and darken a [Bitmap].
     */
    fun darkenBlurredBitmap(context: Context, image: Bitmap): Bitmap {
        val newBitmap = blurBitmap(context, image)
        val canvas = Canvas(newBitmap)
        val paint = Paint()
        // Each RGB channel is multiplied by 0x7F/0xFF, roughly halving brightness. For example,
        // 200 becomes about 100. The add term is zero.
        paint.colorFilter = LightingColorFilter(0xFF7F7F7F.toInt(), 0x00000000)
        // Drawing the bitmap onto its own canvas darkens it in place, so the blurred bitmap itself
        // is returned.
        canvas.drawBitmap(newBitmap, Matrix(), paint)
        return newBitmap
    }
