/*
 * Describes a recently played item by type and id, with a nullable slug and author list.
 */
package com.fenrenex.models.api

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Serializable both through kotlinx serialization and java.io.Serializable.
 */
@Keep
@kotlinx.serialization.Serializable
data class ApiRecentlyPlayedItemContent(
    val type: String,
    val id: String,
    val slug: String?,
    val authors: List<ApiRecentlyPlayedItemAuthor>?,
) : Serializable
