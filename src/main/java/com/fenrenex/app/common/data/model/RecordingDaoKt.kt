@file:JvmName("RecordingDaoKt")

package com.fenrenex.app.common.data.model

/**
 * Updates an existing row in place rather than deleting and reinserting it.
 */
fun RecordingDao.upsert(recording: RecordingEntity) {
    // insert yields -1 when the row already exists, so update it instead
    val id = insert(recording)
    if (id == -1L) {
        update(recording)
    }
}
