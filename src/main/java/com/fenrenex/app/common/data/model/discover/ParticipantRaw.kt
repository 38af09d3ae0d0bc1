/*
 * Participant with id, type, occurrence count and optional name, person or ensemble.
 */
package com.fenrenex.app.common.data.model.discover

data class ParticipantRaw(
    val id: String,
    val type: String,
    val name: String?,
    val numOccurrences: Int,
    val person: PersonRaw?,
    val ensemble: EnsembleRaw?
)
