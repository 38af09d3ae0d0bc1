/*
 * Maps a mood JSON object, with Gson reading system_identifier into systemIdentifier.
 */
package com.fenrenex.app.model.response

import com.google.gson.annotations.SerializedName

data class ApiMood(
    val id: Int,
    val name: String,
    @SerializedName("system_identifier")
    val systemIdentifier: Int
)
