/*
 * Holds only the id of a recording kept in the collection.
 */
package com.fenrenex.app.common.data.model

data class CollectionRecordingEntity(
		val recordingId: String
)
