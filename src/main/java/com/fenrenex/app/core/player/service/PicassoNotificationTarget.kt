/*
 * Picasso target that puts a loaded image into an already built notification as its large icon and
 * reposts it under the same id. The placeholder, the loaded bitmap and the failure case all end in
 * updateNotification, which substitutes a blank bitmap when there is no image. Equality and hash
 * code use only the image URL, so two targets for the same URL count as the same target.
 */
package com.fenrenex.app.core.player.service

import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.core.app.NotificationCompat

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class PicassoNotificationTarget constructor(
        private val notificationBuilder: NotificationCompat.Builder,
        private val notificationManager: NotificationManager,
        private val notificationId: Int,
        val imageUrl: String
) : Target {

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        // The placeholder must be a BitmapDrawable for this cast; a null placeholder leaves the
        // notification untouched until the load finishes.
        placeHolderDrawable?.let { updateNotification((it as BitmapDrawable).bitmap) }
    }

    override fun onBitmapFailed(errorDrawable: Drawable?) {
        updateNotificationWithoutImage()
    }

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        if (bitmap != null) {
            updateNotificationWithImage(bitmap)
        } else {
            updateNotificationWithoutImage()
        }
    }

    private fun updateNotificationWithImage(bitmap: Bitmap) {
        updateNotification(bitmap)
    }

    private fun updateNotificationWithoutImage() {
        updateNotification(null)
    }

    private fun updateNotification(bitmap: Bitmap?) {
        // A transparent 100 by 100 bitmap stands in for a missing image, so a new icon is set
        // every time instead of the builder's earlier one being kept.
        notificationBuilder.setLargeIcon(bitmap ?: createEmptyBitmap())

        val notification = notificationBuilder.build()

        // Reposting under the same id replaces the existing notification rather than adding a new
        // one.
        notificationManager.notify(notificationId, notification)
    }

    private fun createEmptyBitmap(): Bitmap {
        return Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PicassoNotificationTarget

        return imageUrl == other.imageUrl
    }

    override fun hashCode(): Int {
        return imageUrl.hashCode()
    }

}
