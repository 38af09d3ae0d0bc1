/*
 * Name and id pair that supports both kotlinx serialization and java.io.Serializable.
 */
package com.fenrenex.models.api.recording

import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

@Serializable
data class ApiRecordingType(
    val name: String,
    val id: String
) : JavaSerializable
