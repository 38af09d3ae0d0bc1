/*
 * Serializable person record in which only id is required; missing name fields default to empty
 * strings and functions to an empty list.
 */
package com.fenrenex.models.api.recording

import kotlinx.serialization.Serializable

@Serializable
data class ApiPerson(
    override val forename: String? = "",
    override val surname: String? = "",
    override val id: String,
    override val name: String? = "",
    override val functions: List<String>? = emptyList(),
) : ApiArtist
