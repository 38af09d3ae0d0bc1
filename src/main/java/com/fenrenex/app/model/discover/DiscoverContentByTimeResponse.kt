/*
 * Serializable model of time-based discover content: title, one-liner, body text and the playlist
 * it points to.
 */
package com.fenrenex.app.model.discover

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson fills playlistId from the JSON key playlistUUID.
 */
data class DiscoverContentByTimeResponse(
        val title: String,
        @SerializedName("oneliner")
        val oneliner: String,
        val content: String,
        @SerializedName("playlistUUID")
        val playlistId: String,
        val playlistImageURL: String
) : Serializable
