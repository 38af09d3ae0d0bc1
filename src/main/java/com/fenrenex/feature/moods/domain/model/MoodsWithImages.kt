/*
 * Bundles API moods with two Int-keyed maps: one holds image strings and the other blurred
 * bitmaps.
 */
package com.fenrenex.feature.moods.domain.model

import android.graphics.Bitmap
import androidx.annotation.Keep
import com.fenrenex.models.api.ApiMood

@Keep
data class MoodsWithImages(
    val apiMoods: List<ApiMood>,
    val images: Map<Int, String>,
    val blurredImages: Map<Int, Bitmap>
)
