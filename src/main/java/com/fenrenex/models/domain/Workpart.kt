/*
 * Holds a work part's id, nullable title and show-title flag, serializable through
 * kotlinx.serialization and Java serialization.
 */
package com.fenrenex.models.domain

import java.io.Serializable

@kotlinx.serialization.Serializable
data class Workpart(
    val id: String,
    val title: String?,
    val shouldShowTitle: Boolean
) : Serializable
