/*
 * Location holding an id and name, serializable by kotlinx and java.io.
 */
package com.fenrenex.models.api.recording

import java.io.Serializable

@kotlinx.serialization.Serializable
data class ApiLocation(
    val id: String,
    val name: String,
) : Serializable
