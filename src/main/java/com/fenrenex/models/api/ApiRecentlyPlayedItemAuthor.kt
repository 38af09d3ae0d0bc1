/*
 * Describes one author of a recently played item, grouping its persons under a key and an author
 * type.
 */
package com.fenrenex.models.api

import androidx.annotation.Keep
import java.io.Serializable

@Keep
@kotlinx.serialization.Serializable
data class ApiRecentlyPlayedItemAuthor(
    val key: String,
    val authorType: String,
    val persons: List<ApiRecentlyPlayedItemPerson>,
) : Serializable
