/*
 * Plain data holder for one recording, linked to its work through workId.
 */
package com.fenrenex.models.database

/**
 * Only id, interpreters and workId are non-null, so every other field may be missing.
 */
data class DatabaseRecording(
        val id: String,
        val interpreters: String,
        val conductorAndEnsembles: String?,
        val soloistsDescription: String?,
        val workId: String,
        val locationAndYear: String?,
        val isExclusive: Boolean?,
        val popularity: Double?,
        val albums: List<String>?,
        val recordingTypeName: String?
)
