/*
 * Groups raw moods with image strings and blurred bitmaps, both keyed by Int.
 */
package com.fenrenex.app.features.moods.presentation

import android.graphics.Bitmap
import com.fenrenex.app.features.moods.domain.data.model.MoodRaw

data class MoodsWithImages(
    val apiMoods: List<MoodRaw>,
    val images: Map<Int, String>,
    val blurredImages: Map<Int, Bitmap>
)
