/*
 * Gson-mapped page of recordings: the metadata plus the list read from the JSON "results" key.
 */
package com.fenrenex.app.common.data.model.recordings

import com.google.gson.annotations.SerializedName
import com.fenrenex.app.common.data.model.Meta
import java.io.Serializable

data class RecordingsRaw(
  val meta: Meta,
  @SerializedName("results") val recordings: List<RecordingRaw>
) : Serializable
