/*
 * Receives an image loaded by Picasso and adds it as album art to a media session's metadata. The
 * target keeps the URL, a metadata snapshot and the session given at construction. When the bitmap
 * arrives, a new metadata object is copied from the snapshot, the bitmap is added, and the result
 * is set on the session. Equality depends only on the URL.
 */
package com.fenrenex.app.core.player.service;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class PicassoMediaSessionTarget implements Target {

    private final String imageUrl;
    private final MediaMetadataCompat mediaMetadataCompat;
    private final MediaSessionCompat mediaSessionCompat;

    public PicassoMediaSessionTarget(final String imageUrl, final MediaMetadataCompat mediaMetadataCompat, final MediaSessionCompat mediaSessionCompat) {
        this.imageUrl = imageUrl;
        this.mediaMetadataCompat = mediaMetadataCompat;
        this.mediaSessionCompat = mediaSessionCompat;
    }

    @Override
    public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom from) {
        setMediaSessionBitmap(bitmap);
    }

    /**
     * Nothing happens on failure, so the session keeps whatever metadata it already had.
     */
    @Override
    public void onBitmapFailed(final Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(final Drawable placeHolderDrawable) {
    }

    private void setMediaSessionBitmap(final Bitmap bitmap) {
        // The copy starts from the stored snapshot, so any metadata set on the session after this
        // target was made is replaced by that snapshot plus the art.
        final MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder(mediaMetadataCompat);
        builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap);
        mediaSessionCompat.setMetadata(builder.build());
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PicassoMediaSessionTarget that = (PicassoMediaSessionTarget) o;

        // Two targets for the same URL are equal even if they hold different metadata or sessions.
        // Two null URLs also match, and hashCode gives them 0.
        return imageUrl != null ? imageUrl.equals(that.imageUrl) : that.imageUrl == null;

    }

    @Override
    public int hashCode() {
        return imageUrl != null ? imageUrl.hashCode() : 0;
    }
}
