/*
 * Holds one person's name and optional instrument for playlist data.
 */
package com.fenrenex.models.api.playlist

data class ApiPlaylistPerson(
    val forename: String,
    val surname: String,
    val instrument: String?,
    val instrumentID: Int?,
)
