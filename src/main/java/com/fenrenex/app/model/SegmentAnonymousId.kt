/*
 * Gson model holding one id read from the segment_anonymous_id key.
 */
package com.fenrenex.app.model

import com.google.gson.annotations.SerializedName

data class SegmentAnonymousId (
    @SerializedName("segment_anonymous_id") val segmentAnonymousId: String
)
