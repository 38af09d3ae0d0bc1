/*
 * Holds a URL and an optional content type string, and implements java.io.Serializable.
 */
package app.navigation

import java.io.Serializable

data class ShareContent(
    val url: String,
    val contentTypeString: String?,
) : Serializable
