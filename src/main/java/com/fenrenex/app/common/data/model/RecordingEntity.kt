/*
 * Stores one recording as a row of the Recording table; workId holds the id of the work row that
 * RecordingWithWork joins on.
 */
package com.fenrenex.app.common.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Recording")
data class RecordingEntity(
    @PrimaryKey val id: String,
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
