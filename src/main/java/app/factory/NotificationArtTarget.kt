/*
 * Glide target that puts loaded artwork into a notification's large icon and reposts the
 * notification under its fixed id. A placeholder drawable given at load start is first turned into
 * a bitmap, and a failed load falls back to a blank bitmap. Equality and hash code rest on the
 * image URL alone.
 */
package app.factory

import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.app.NotificationCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class NotificationArtTarget(
    private val imageUrl: String,
    private val notificationBuilder: NotificationCompat.Builder,
    private val notificationManager: NotificationManager,
    private val notificationId: Int,
) : CustomTarget<Bitmap>() {

    private fun updateNotification(bitmap: Bitmap?) {
        // A null bitmap, which comes from showPlaceholder, becomes a blank 100x100 ARGB_8888
        // bitmap.
        notificationBuilder.setLargeIcon(bitmap ?: createPlaceholderBitmap())
        val notification = notificationBuilder.build()
        notificationManager.notify(notificationId, notification)
    }

    private fun createPlaceholderBitmap() = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)

    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        // A BitmapDrawable already wraps a bitmap, which is returned without drawing.
        if (drawable is BitmapDrawable) {
            return (drawable).bitmap
        }
        // A drawable with no intrinsic size falls back to 100 pixels per side, because
        // createBitmap rejects a zero or negative size.
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 100
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 100
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        showArtwork(resource)
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        // A null placeholder leaves the notification as it is until the load finishes or fails.
        placeholder?.let { updateNotification(drawableToBitmap(it)) }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        showPlaceholder()
    }

    override fun onLoadCleared(placeholder: Drawable?) = Unit

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as NotificationArtTarget

        return imageUrl == other.imageUrl
    }

    override fun hashCode(): Int = imageUrl.hashCode()

    private fun showArtwork(bitmap: Bitmap) = updateNotification(bitmap)

    private fun showPlaceholder() = updateNotification(null)
}
