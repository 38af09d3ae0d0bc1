/*
 * Describes one performer of a recording and can be serialized with both kotlinx.serialization and
 * Java serialization. orderNumber ranks each performer by role, and the summary code uses this
 * rank.
 */
package com.fenrenex.models.domain

import kotlinx.serialization.Serializable

@Serializable
data class Participant(
    val id: String,
    val type: String?,
    val name: String?,
    val forename: String?,
    val surname: String?,
    val numOccurrences: Int,
    val instrumentID: Int?,
    val instrument: String?,
    val ensembleFunction: String?
) : java.io.Serializable {
    companion object {
        const val TYPE_SOLOIST = "soloist"
        const val TYPE_CONDUCTOR = "conductor"
        const val TYPE_ENSEMBLE = "ensemble"

        const val INSTRUMENT_ID_PIANO = 3256

        val KNOWN_TYPES = listOf(TYPE_SOLOIST, TYPE_CONDUCTOR, TYPE_ENSEMBLE)

        val PREFERRED_ENSEMBLE_TYPES = listOf(
            "piano-trio",
            "string-trio",
            "string-quartet"
        )
    }

    /**
     * Lower ranks come first. A preferred ensemble function beats type. Non-piano soloists,
     * including those with no instrument ID, come before pianists, then conductors, then
     * ensembles. Any other type, null included, throws.
     */
    val orderNumber: Int
        get() =
            when {
                PREFERRED_ENSEMBLE_TYPES.contains(ensembleFunction) -> 0
                type == TYPE_SOLOIST && instrumentID?.equals(INSTRUMENT_ID_PIANO) != true -> 1
                type == TYPE_SOLOIST -> 2
                type == TYPE_CONDUCTOR -> 3
                type == TYPE_ENSEMBLE -> 4
                else -> throw IllegalStateException("Unknown participant type: $type")
            }
}
