/*
 * Glide target that, once a bitmap has loaded, republishes a media session's metadata with that
 * bitmap as album art. Start, failure and clear callbacks do nothing, so the session keeps its
 * previous metadata. Equality and hash code depend on the artwork URL alone, so two targets for
 * the same URL compare equal.
 */
package app.factory

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class MediaArtworkTarget(
    private val artworkUrl: String?,
    private val mediaMetadata: MediaMetadataCompat,
    private val mediaSession: MediaSessionCompat,
) : CustomTarget<Bitmap>() {

    private fun setArtwork(bitmap: Bitmap) {
        // Copies the stored metadata and adds only the art, so the other keys from mediaMetadata
        // stay unchanged.
        val metadata = MediaMetadataCompat.Builder(mediaMetadata).apply {
            putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap)
        }.build()
        mediaSession.setMetadata(metadata)
    }

    override fun onLoadStarted(placeholder: Drawable?) = Unit

    override fun onLoadFailed(errorDrawable: Drawable?) = Unit

    override fun onLoadCleared(placeholder: Drawable?) = Unit

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = setArtwork(resource)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as MediaArtworkTarget

        return artworkUrl == other.artworkUrl
    }

    override fun hashCode(): Int = artworkUrl?.hashCode() ?: 0
}
