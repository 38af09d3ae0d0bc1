/*
 * Video type, hash and optional start timestamp, made Serializable so they can travel as an intent
 * extra.
 */
package app.injection

import java.io.Serializable

data class VideoInformation(
    val videoType: VideoType,
    val videoHash: String,
    val startTimestamp: Int?
) : Serializable
