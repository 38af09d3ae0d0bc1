/*
 * Holds a curator's name, summary and avatar URL, serializable by kotlinx and Java.
 */
package com.fenrenex.models.domain

import kotlinx.serialization.Serializable

@Serializable
data class Curator(
    val name: String,
    val summary: String,
    val avatarUrl: String
) : java.io.Serializable
