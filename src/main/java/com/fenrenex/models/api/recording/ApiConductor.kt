/*
 * Kotlinx-serializable conductor; forename and surname default to empty strings, not null, and
 * functions to an empty list.
 */
package com.fenrenex.models.api.recording

import kotlinx.serialization.Serializable

@Serializable
data class ApiConductor(
    override val forename: String?="",
    override val surname: String?="",
    val kind: String?,
    override val id: String,
    override val name: String?,
    override val functions: List<String>? = emptyList()
) : ApiArtist
