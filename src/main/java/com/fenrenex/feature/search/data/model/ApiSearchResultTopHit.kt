package com.fenrenex.feature.search.data.model

import androidx.annotation.Keep
import com.google.gson.JsonElement

/**
 * Only id and kind are non-null. title is an JsonElement, not a String, and every other field may be null.
 */
@Keep
data class ApiSearchResultTopHit(
    val id: String,
    val kind: String,
    val title: JsonElement?,
    val name: String?,
    val imageUrl: String?,
    val defaultRecordingId: String?,
    val functions: List<String>?,
)
