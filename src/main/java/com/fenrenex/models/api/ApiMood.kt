/*
 * Mood entry; Gson reads systemIdentifier from "system_identifier", and Keep spares it from
 * shrinking.
 */
package com.fenrenex.models.api

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class ApiMood(
    val id: Int,
    val name: String,
    @SerializedName("system_identifier") val systemIdentifier: Int
)
