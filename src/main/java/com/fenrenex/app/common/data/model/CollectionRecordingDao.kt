/*
 * Declares access to collected recordings: reads return RxJava Flowables, and the full list comes
 * as RecordingWithWork values.
 */
package com.fenrenex.app.common.data.model

import io.reactivex.Flowable

interface CollectionRecordingDao {
    fun getAll(): Flowable<List<RecordingWithWork>>

    fun getById(id: String): Flowable<CollectionRecordingEntity>

    fun insert(collectionRecording: CollectionRecordingEntity)

    fun deleteAll()

    fun deleteById(id: String)

    fun getAllIds(): Flowable<List<String>>
}
