/*
 * Role text of an ensemble taking part in a playlist.
 */
package com.fenrenex.models.api.playlist

data class ApiEnsemble(
    val function: String
)
