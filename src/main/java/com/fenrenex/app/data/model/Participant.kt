/*
 * Serializable record of one performer, with a computed rank used to order participants by
 * preferred ensemble, role and instrument.
 */
package com.fenrenex.app.data.model

import java.io.Serializable

data class Participant(val id: String,
                       val type: String?,
                       val name: String?,
                       val forename: String?,
                       val surname: String?,
                       val numOccurrences: Int,
                       val instrumentID: Int?,
                       val instrument: String?,
                       val ensembleFunction: String?) : Serializable {

  // Sort key: preferred ensembles first, then soloists (piano after other instruments), conductors, ensembles
  val orderNumber: Int
    get() = when {
      // Checked first, so a preferred ensembleFunction ranks 0 whatever the type; a string-quartet
      // ensemble gets 0, not 4.
      ensembleFunction in PREFERRED_ENSEMBLE_TYPES -> 0
      type == TYPE_SOLOIST && instrumentID != INSTRUMENT_ID_PIANO -> 1
      // Only pianists reach here, since any other instrumentID, null included, already matched
      // rank 1.
      type == TYPE_SOLOIST -> 2
      type == TYPE_CONDUCTOR -> 3
      type == TYPE_ENSEMBLE -> 4
      else -> throw IllegalStateException("Unknown participant type: $type")
    }
  
  companion object {
    const val INSTRUMENT_ID_PIANO = 3256
    const val TYPE_SOLOIST = "soloist"
    const val TYPE_CONDUCTOR = "conductor"
    const val TYPE_ENSEMBLE = "ensemble"
    
    /**
     * These are the only types orderNumber ranks; any other type throws unless its
     * ensembleFunction is preferred.
     */
    val KNOWN_TYPES = listOf(TYPE_SOLOIST, TYPE_CONDUCTOR, TYPE_ENSEMBLE)
  
    /**
     * Matched exactly against ensembleFunction, not against type.
     */
    val PREFERRED_ENSEMBLE_TYPES = listOf("piano-trio", "string-trio", "string-quartet")
  }
}
