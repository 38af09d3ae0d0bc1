/*
 * Represents the widget's ad as one of two serializable cases: an active ad with its text and
 * image URL, or none.
 */
package com.fenrenex.feature.widget.data.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
sealed class WidgetAdState {

    @Keep
    @Serializable
    data class AdActive(
        val title: String,
        val subtitle: String,
        val description: String,
        val adImageUrl: String,
    ) : WidgetAdState()

    /**
     * Single shared instance that carries no fields.
     */
    @Keep
    @Serializable
    data object NoAd : WidgetAdState()
}
