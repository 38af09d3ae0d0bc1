/*
 * Database record holding only the id of a collection recording.
 */
package com.fenrenex.models.database

data class DatabaseCollectionRecording(val recordingId: String)
