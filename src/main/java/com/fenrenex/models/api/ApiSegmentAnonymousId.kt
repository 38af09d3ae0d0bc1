/*
 * Gson maps the JSON key segment_anonymous_id onto this single id.
 */
package com.fenrenex.models.api

import com.google.gson.annotations.SerializedName

data class ApiSegmentAnonymousId(
    @SerializedName("segment_anonymous_id")
    val segmentAnonymousId: String
)
