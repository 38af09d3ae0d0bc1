/*
 * A credited participant; its name, person and ensemble detail may each be null.
 */
package com.fenrenex.app.model.discover

data class Participant(
    val id: String,
    val type: String,
    val name: String?,
    val numOccurrences: Int,
    val person: Person?,
    val ensemble: Ensemble?
)
