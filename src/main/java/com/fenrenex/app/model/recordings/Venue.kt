/*
 * Holds a serializable venue whose description joins the name and the location name, e.g. "Hall,
 * Town".
 */
package com.fenrenex.app.model.recordings

import java.io.Serializable

data class Venue(val name: String, val location: Location) : Serializable {
    val description: String
        get() = location.name?.let { listOf(name, it).joinToString(", ") } ?: name
}
