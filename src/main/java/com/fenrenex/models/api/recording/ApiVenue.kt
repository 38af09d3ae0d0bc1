/*
 * Serializable venue model that builds a display description from its name and location.
 */
package com.fenrenex.models.api.recording

import kotlinx.serialization.Serializable

@Serializable
data class ApiVenue(
    val name: String,
    val location: ApiLocation
): java.io.Serializable {
    val description: String
        get() {
            // For example, Hall with location Vienna gives "Hall, Vienna".
            return if (location.name != null) {
                listOf(name, location.name).joinToString(", ")
            } else {
                name
            }
        }
}
