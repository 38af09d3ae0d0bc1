/*
 * Deserializes an ApiRecordingWork with a plain Gson, then replaces a null composer with
 * emptyApiComposer and null workparts with an empty list.
 */
package com.fenrenex.data.serializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.fenrenex.models.api.recording.ApiRecordingWork
import com.fenrenex.models.api.recording.emptyApiComposer
import java.lang.reflect.Type

// pass emptyList to workparts if it's null
internal class ApiRecordingWorkDeserializer : JsonDeserializer<ApiRecordingWork> {
  /**
   * A bare Gson has none of the outer Gson's registered adapters, so the inner parse never calls
   * back into this deserializer.
   */
  private val gson = Gson()

  override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): ApiRecordingWork {
    val work = gson.fromJson(json, ApiRecordingWork::class.java)
    val workParts = work.workparts ?: emptyList()
    val composer = work.composer ?: emptyApiComposer
    return work.copy(composer = composer, workparts = workParts)
  }
}
