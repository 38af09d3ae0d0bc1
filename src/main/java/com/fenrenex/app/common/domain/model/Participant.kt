package com.fenrenex.app.common.domain.model

import java.io.Serializable

data class Participant(
    val id: String,
    val type: String?,
    val name: String?,
    val forename: String?,
    val surname: String?,
    val numOccurrences: Int,
    val instrumentID: Int?,
    val instrument: String?,
    val ensembleFunction: String?,
) : Serializable {
    companion object {
        const val TYPE_SOLOIST = "soloist"
        const val TYPE_ENSEMBLE = "ensemble"
        const val TYPE_CONDUCTOR = "conductor"
        const val INSTRUMENT_ID_PIANO = 3256

        val PREFERRED_ENSEMBLE_TYPES = listOf("piano-trio", "string-trio", "string-quartet")

        val KNOWN_TYPES = listOf(TYPE_SOLOIST, TYPE_CONDUCTOR, TYPE_ENSEMBLE)
    }

    /**
     * Used to order the participants to be displayed on composerPiece page.
     * Preferred ensemble function 0, soloist 1, piano soloist 2, conductor 3, ensemble 4.
     *
     * Throws [IllegalStateException] if no [type] is matched.
     */
    val orderNumber: Int
        get() {
            // This check runs before the type check, so a preferred ensemble function returns 0
            // even for an unknown or null type.
            if (ensembleFunction in PREFERRED_ENSEMBLE_TYPES) return 0
            // Any other type, including null, throws, so only types in KNOWN_TYPES can be ordered.
            return when (type) {
                TYPE_SOLOIST -> if (instrumentID == INSTRUMENT_ID_PIANO) 2 else 1
                TYPE_CONDUCTOR -> 3
                TYPE_ENSEMBLE -> 4
                else -> throw IllegalStateException("Unknown participant type: $type")
            }
        }
}
