/*
 * Room queries for the collection_playlist marks. The type filters reach the playlist table
 * through a join or a subquery, because the mark rows store only an id.
 */
package com.fenrenex.app.data.database.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable

@Dao
interface CollectionPlaylistDao {

    /**
     * Inserting an id that is already marked is a silent no-op, not an error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE) // CollectionPlaylist can't be modified
    fun insert(collectionPlaylist: CollectionPlaylist)

    @Query("SELECT * FROM collection_playlist WHERE playlist_id=:id")
    fun getById(id: String): Flowable<CollectionPlaylist?>

    @Query("DELETE FROM collection_playlist")
    fun deleteAll()

    @Query("DELETE FROM collection_playlist WHERE playlist_id=:id")
    fun deleteById(id: String)

    /**
     * Matches marks through the playlist table, so a mark whose id has no playlist row of that
     * type is kept.
     */
    @Query("DELETE FROM collection_playlist WHERE playlist_id IN (SELECT id FROM playlist WHERE type=:type)")
    fun deleteByType(type: String)

    /**
     * The inner join returns only marked playlists whose playlist row exists.
     */
    @Query("SELECT playlist.* FROM playlist INNER JOIN collection_playlist ON playlist.id = collection_playlist.playlist_id")
    fun getAll(): Flowable<List<Playlist>>

    @Query("SELECT playlist.* FROM playlist INNER JOIN collection_playlist ON playlist.id = collection_playlist.playlist_id WHERE playlist.type=:type")
    fun getAllByType(type: String): Flowable<List<Playlist>>

    @Query("SELECT collection_playlist.playlist_id FROM collection_playlist INNER JOIN playlist ON playlist.id = collection_playlist.playlist_id WHERE playlist.type=:type")
    fun getAllIdsByType(type: String): Flowable<List<String>>
}
