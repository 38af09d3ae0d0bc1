/*
 * Lets Picasso deliver an image into a notification's large icon. The placeholder, when present,
 * and then the loaded bitmap each rebuild the notification and post it again under the same id. A
 * failed load leaves the notification unchanged. Equality and hash use the notification id and the
 * image URL.
 */
package com.fenrenex.app.common

import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.core.app.NotificationCompat

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class PicassoNotificationTarget(
        private val notificationBuilder: NotificationCompat.Builder,
        private val notificationManager: NotificationManager,
        private val notificationId: Int,
        val imageUrl: String
) : Target {

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        placeHolderDrawable?.let {
            // The placeholder must be a BitmapDrawable for this cast to succeed.
            val bitmap = (placeHolderDrawable as BitmapDrawable).bitmap
            updateNotificationImage(bitmap)
        }
    }

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        bitmap?.let { updateNotificationImage(bitmap) }
    }

    override fun onBitmapFailed(errorDrawable: Drawable?) {
        // no-op
    }

    private fun updateNotificationImage(bitmap: Bitmap) {
        // Posting with the existing id replaces the shown notification instead of adding another
        // one.
        notificationManager.notify(notificationId, notificationBuilder.setLargeIcon(bitmap).build())
    }

    // Targets are compared by notification id and image URL
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PicassoNotificationTarget

        if (notificationId != other.notificationId) return false
        if (imageUrl != other.imageUrl) return false

        return true
    }

    /**
     * The hash comes from notificationId and imageUrl, to stay consistent with equals.
     */
    override fun hashCode(): Int {
        // For id 7 the hash is 217 plus the URL's hash.
        return 31 * notificationId + imageUrl.hashCode()
    }
}
