@file:JvmName("RecordingDaoKt")

package com.fenrenex.app.data.database.model

/**
 * An existing row is updated in place, so its id and the tracks pointing to it stay.
 */
fun RecordingDao.upsert(recording: Recording) {
    val id = insert(recording)
    // An ignored insert returns -1, meaning the row already exists
    if (id == -1L) {
        update(recording)
    }
}
