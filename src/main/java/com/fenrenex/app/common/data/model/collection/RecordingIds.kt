/*
 * Carries a list of recording ID strings together as one object.
 */
package com.fenrenex.app.common.data.model.collection

data class RecordingIds(val recordingIds: List<String>)
