/*
 * Declares the collection playlist queries as RxJava Flowable streams, with insert and the deletes
 * returning nothing.
 */
package com.fenrenex.app.common.data.model

import io.reactivex.Flowable

interface CollectionPlaylistDao {
    fun getAllByType(type: String): Flowable<List<PlaylistEntity>>

    fun getAll(): Flowable<List<PlaylistEntity>>

    /**
     * Unlike the list queries, this yields the bare id holder rather than PlaylistEntity.
     */
    fun getById(id: String): Flowable<CollectionPlaylist>

    fun getAllIdsByType(type: String): Flowable<List<String>>

    fun insert(collectionPlaylist: CollectionPlaylist)

    fun deleteAll()

    fun deleteById(id: String)

    fun deleteByType(type: String)
}
