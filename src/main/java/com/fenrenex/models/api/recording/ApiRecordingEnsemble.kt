/*
 * Kotlinx-serializable ensemble that implements ApiArtist; kind may be null, and functions falls
 * back to an empty list when omitted.
 */
package com.fenrenex.models.api.recording

import kotlinx.serialization.Serializable

@Serializable
data class ApiRecordingEnsemble(
    val kind: String?,
    override val id: String,
    override val name: String,
    override val functions: List<String>? = emptyList()
) : ApiArtist
