/*
 * Carries one recently played entry's display title, optional subtitle and image URL, plus its
 * content.
 */
package com.fenrenex.models.api

import androidx.annotation.Keep
import java.io.Serializable

@kotlinx.serialization.Serializable
@Keep
data class ApiRecentlyPlayedItem(
    val title: String,
    val subtitle: String?,
    val imageUrl: String?,
    val content: ApiRecentlyPlayedItemContent
) : Serializable
