/*
 * Holds a context type plus optional ids and titles and turns them into Segment analytics
 * properties. contextType is always written, while each optional field adds a property only when
 * it is non-null.
 */
package com.fenrenex.app.analytics.model

import com.segment.analytics.Properties

import java.io.Serializable

data class ContextAnalyticsData(
    val type: String,
    val id: String? = null,
    val title: String? = null,
    val originalContextType: String? = null,
    val originalContextId: String? = null
) : Serializable {

    /**
     * A new Properties object is built on each read of this property.
     */
    val trackingData: Properties
        get() {
            var properties = Properties()
                    .putValue("contextType", type)
            // A null field adds no key at all rather than storing a null value; for example, only
            // type and title set gives two keys.
            id?.let { properties = properties.putValue("contextId", it) }
            title?.let { properties = properties.putValue("contextTitle", it) }
            originalContextType?.let { properties = properties.putValue("originalContextType", it) }
            originalContextId?.let { properties = properties.putValue("originalContextId", it) }
            return properties
        }
}
