/*
 * Holds one work and its composer's id and name, serializable through both kotlinx.serialization
 * and Java serialization.
 */
package com.fenrenex.models.domain

import java.io.Serializable

@kotlinx.serialization.Serializable
data class Work(
    val id: String,
    val composerId: String,
    val composerName: String,
    val combinedTitle: String
) : Serializable
