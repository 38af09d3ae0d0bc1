/*
 * Describes the context an analytics event happens in and flattens it into a new property builder
 * on each call, where contextType is always written and each other field only when it is non-null.
 */
package app.device

import java.io.Serializable

data class ContextAnalyticsData(
    val type: String,
    val id: String? = null,
    val title: String? = null,
    val originalContextType: String? = null,
    val originalContextId: String? = null,
) : Serializable {
    internal fun toProperties(): JsonObjectBuilder = JsonObjectBuilder()
        .putString("contextType", type)
        .putStringIfNotNull("contextId", id)
        .putStringIfNotNull("contextTitle", title)
        .putStringIfNotNull("originalContextType", originalContextType)
        .putStringIfNotNull("originalContextId", originalContextId)
}
