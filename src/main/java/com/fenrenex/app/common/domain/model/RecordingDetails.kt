/*
 * Carries composer identity and interpreter text for a recently played recording.
 */
package com.fenrenex.app.common.domain.model

data class RecordingDetails(
    val composerId: String,
    val composerName: String,
    val interpreters: String,
)
