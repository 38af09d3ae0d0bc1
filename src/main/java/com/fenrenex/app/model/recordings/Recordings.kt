/*
 * Gson-mapped page of recordings: metadata plus the list read from the JSON "results" field.
 */
package com.fenrenex.app.model.recordings

import com.google.gson.annotations.SerializedName
import com.fenrenex.app.model.Meta
import java.io.Serializable

data class Recordings(
    val meta: Meta,
    @SerializedName("results") val recordings: List<ApiRecording>
) : Serializable
