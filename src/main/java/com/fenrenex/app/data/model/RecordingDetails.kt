/*
 * Composer and interpreter summary attached to a recently played recording.
 */
package com.fenrenex.app.data.model

data class RecordingDetails(
    val composerId: String,
    val composerName: String,
    val interpreters: String
)
