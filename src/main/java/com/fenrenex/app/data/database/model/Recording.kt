/*
 * Defines the Room table row for one recording; each row points to a Work row through workId, so
 * deleting that work also deletes its recordings.
 */
package com.fenrenex.app.data.database.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.CASCADE
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * workId is indexed so that lookups and cascade deletes on that foreign-key column do not scan the
 * whole table.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = Work::class,
            parentColumns = ["id"],
            childColumns = ["workId"],
            onDelete = CASCADE
        )],
    indices = [Index("workId")]
)
data class Recording(
    @PrimaryKey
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
