/*
 * A playlist contributor, who may be a person, an ensemble or neither.
 */
package com.fenrenex.models.api.playlist

data class ApiParticipant(
    val id: String,
    val type: String,
    val name: String?,
    val numOccurrences: Int,
    val person: ApiPlaylistPerson?,
    val ensemble: ApiEnsemble?
)
