/*
 * Gson model holding the anonymous id read from the segment_anonymous_id field.
 */
package com.fenrenex.app.common.data.model

import com.google.gson.annotations.SerializedName

data class SegmentAnonymousId(
        @SerializedName("segment_anonymous_id")
        val segmentAnonymousId: String
)
