/*
 * Serializable value pairing a recording type's display name with its id.
 */
package com.fenrenex.app.common.data.model.recordings

import java.io.Serializable

data class RecordingType(
  val name: String,
  val id: String
) : Serializable
