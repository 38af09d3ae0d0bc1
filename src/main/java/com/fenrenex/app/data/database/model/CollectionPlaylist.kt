/*
 * Room entity marking a playlist as part of the collection. It has one row per playlist id, and
 * deleting the referenced playlist row cascades to remove the mark.
 */
package com.fenrenex.app.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(
    tableName = CollectionPlaylist.TABLE_NAME,
    foreignKeys = [(ForeignKey(
        entity = Playlist::class,
        parentColumns = ["id"],
        childColumns = ["playlist_id"],
        onDelete = ForeignKey.CASCADE
    ))])
data class CollectionPlaylist(

    @PrimaryKey
    @ColumnInfo(name = "playlist_id", index = true)
    val playlistId: String) {

    companion object {
        const val TABLE_NAME = "collection_playlist"
    }
}
