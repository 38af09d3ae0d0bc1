/*
 * A track id with its download URL, which may be null.
 */
package com.fenrenex.app.downloads

data class TrackWithUrl(
    val id: String,
    val url: String?
)
