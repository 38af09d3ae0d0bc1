/*
 * Holds a composer's id and name next to a recording's interpreters text.
 */
package com.fenrenex.app.data.database.model

data class RecordingDetails(
    val composerId: String,
    val composerName: String,
    val interpreters: String
)
