/*
 * Holds an ensemble's function, the ensemble detail a Participant may carry.
 */
package com.fenrenex.app.model.discover

data class Ensemble(
    val function: String
)
