/*
 * Plain serializable record of whether the two skip controls are enabled.
 */
package com.fenrenex.feature.widget.data.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class WidgetSkipState(
    val skipPreviousEnabled: Boolean,
    val skipNextEnabled: Boolean,
)
