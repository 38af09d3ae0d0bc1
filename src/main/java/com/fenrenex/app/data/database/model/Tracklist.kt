/*
 * Room entity that links a tracklist id to a track id. The pair is the composite primary key, so a
 * track is listed at most once per tracklist, and the foreign key requires track_id to match an
 * existing Track id.
 */
package com.fenrenex.app.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

@Entity(primaryKeys = [Tracklist.COLUMN_TRACKLIST_ID, Tracklist.COLUMN_TRACK_ID],
    foreignKeys = [ForeignKey(entity = Track::class,
    parentColumns = arrayOf(COLUMN_ID),
    childColumns = arrayOf(Tracklist.COLUMN_TRACK_ID))])
data class Tracklist(
    @ColumnInfo(name = COLUMN_TRACKLIST_ID)
    val tracklistId: String,
    @ColumnInfo(name = COLUMN_TRACK_ID)
    val trackId: String,
    @ColumnInfo(name = COLUMN_WORK_ORDER)
    val workOrder: Int? = null
) {

    companion object{
        const val COLUMN_TRACKLIST_ID = "tracklist_id"
        const val COLUMN_TRACK_ID = "track_id"
        const val COLUMN_WORK_ORDER = "work_order"
    }
}
