/*
 * Gson reads a discover item with title, one-liner, content and playlist image.
 */
package com.fenrenex.app.common.data.model.discover

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DiscoverContentByTimeResponse(
    val title: String,
    @SerializedName("oneliner") val oneliner: String,
    val content: String,
    @SerializedName("playlistUUID") val playlistId: String,
    val playlistImageURL: String
) : Serializable
