/*
 * Wraps a list of recording id strings in one value object.
 */
package com.fenrenex.app.model.collection

data class RecordingIds(
        val recordingIds: List<String>
)
