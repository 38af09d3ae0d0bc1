/*
 * Holds a screen context (a type plus an optional id, title and original context) and turns it
 * into Segment tracking properties.
 */
package com.fenrenex.app.core.analytics.model

import com.segment.analytics.Properties
import java.io.Serializable

data class ContextAnalyticsData(val type: String, val id: String? = null, val title: String? = null,
                                val originalContextType: String? = null, val originalContextId: String? = null) : Serializable {

    /**
     * Rebuilt on every read. Null fields are left out rather than stored as null, so only
     * contextType is always present.
     */
    val trackingData get() = Properties().apply {
        this.putValue("contextType", type)
        id?.let { this.putValue("contextId", it) }
        title?.let { this.putValue("contextTitle", it) }
        originalContextType?.let { this.putValue("originalContextType", it) }
        originalContextId?.let { this.putValue("originalContextId", it) }
    }
}
