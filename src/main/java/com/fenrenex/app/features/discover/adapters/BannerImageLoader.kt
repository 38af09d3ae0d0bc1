/*
 * Loads Discover banner images with Picasso. A playable banner gets a blurred banner image as
 * backdrop with the cover image in front, and other banners get the cover alone as a plain
 * backdrop.
 */
package com.fenrenex.app.features.discover.adapters

import android.content.Context
import android.widget.ImageView
import com.fenrenex.app.common.presentation.utils.BlurTransformation
import com.fenrenex.app.core.utils.ImageServiceUtil
import com.squareup.picasso.Picasso

internal object BannerImageLoader {

    fun load(
        context: Context,
        imageUrl: String,
        frontImage: ImageView,
        backgroundImage: ImageView,
        useLowResolution: Boolean
    ) {
        blurBackground(context, imageUrl, backgroundImage)

        val creator = Picasso.with(context)
            .load(ImageServiceUtil.getDiscoverCoverImage(imageUrl, context))
        // Low resolution decodes the cover to a fixed 240 by 240 pixel square; otherwise fit waits
        // for the ImageView's measured size and decodes to that.
        if (useLowResolution) {
            creator.resize(240, 240).centerCrop().into(frontImage)
        } else {
            creator.fit().centerCrop().into(frontImage)
        }
    }

    /**
     * Uses the banner variant of the URL, unlike the front image, which uses the cover variant.
     */
    private fun blurBackground(context: Context, url: String, backDropImage: ImageView) {
        Picasso.with(context)
            .load(ImageServiceUtil.getDiscoverBannerImage(url, context))
            .transform(BlurTransformation(context, true))
            .into(backDropImage)
    }

    fun loadBackground(context: Context, imageUrl: String, backgroundImage: ImageView) {
        Picasso.with(context).load(ImageServiceUtil.getDiscoverCoverImage(imageUrl, context))
            .fit().centerCrop().into(backgroundImage)
    }
}
