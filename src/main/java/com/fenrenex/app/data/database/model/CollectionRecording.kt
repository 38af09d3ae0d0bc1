/*
 * Room entity marking a recording as part of the collection, keyed by recording id. Deleting the
 * Recording row it points at cascades and removes the mark.
 */
package com.fenrenex.app.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.CASCADE
import androidx.room.PrimaryKey

@Entity(
    tableName = CollectionRecording.TABLE_NAME,
    foreignKeys = [(ForeignKey(
        entity = Recording::class,
        parentColumns = ["id"],
        childColumns = ["recording_id"],
        onDelete = CASCADE))])
data class CollectionRecording(

    @ColumnInfo(name = "recording_id", index = true)
    @PrimaryKey
    val recordingId: String
) {
    companion object {
        const val TABLE_NAME = "collection_recording"
    }
}
