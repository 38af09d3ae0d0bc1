/*
 * Deserializes an ApiRecordingWorkPart with a plain Gson and replaces null pieces with an empty
 * list. When a nested work is present, it gets the same composer and workparts defaults that
 * ApiRecordingWorkDeserializer applies.
 */
package com.fenrenex.data.serializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.fenrenex.models.api.recording.ApiRecordingWorkPart
import com.fenrenex.models.api.recording.emptyApiComposer
import java.lang.reflect.Type

// pass emptyList to pieces if it's null
internal class ApiRecordingWorkPartDeserializer : JsonDeserializer<ApiRecordingWorkPart> {
  private val gson = Gson()

  override fun deserialize(
      json: JsonElement,
      type: Type,
      context: JsonDeserializationContext
  ): ApiRecordingWorkPart {
    val workPart = gson.fromJson(json, ApiRecordingWorkPart::class.java)
    val pieces = workPart.pieces ?: emptyList()
    // A null work stays null; only a work that is present is copied with defaults.
    val work = workPart.work?.copy(composer = workPart.work?.composer ?: emptyApiComposer, workparts = workPart.work?.workparts ?: emptyList())
    return workPart.copy(pieces = pieces, work = work)
  }
}
