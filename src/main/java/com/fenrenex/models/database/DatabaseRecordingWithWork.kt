/*
 * Pairs a recording with its works. By default there is no recording and the works list is empty.
 */
package com.fenrenex.models.database

data class DatabaseRecordingWithWork(
        var recording: DatabaseRecording? = null,
        var works: List<DatabaseWork>? = listOf()
)
