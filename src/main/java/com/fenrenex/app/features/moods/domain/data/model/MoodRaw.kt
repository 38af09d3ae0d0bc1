/*
 * Gson model of a mood, reading systemIdentifier from the JSON key system_identifier.
 */
package com.fenrenex.app.features.moods.domain.data.model

import com.google.gson.annotations.SerializedName

data class MoodRaw(
    val id: Int,
    val name : String,
    @SerializedName(value = "system_identifier")
    val systemIdentifier: Int
)
