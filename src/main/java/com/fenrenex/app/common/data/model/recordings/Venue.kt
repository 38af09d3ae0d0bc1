/*
 * Venue whose description reads "name, location", or just the name when the location has no name.
 */
package com.fenrenex.app.common.data.model.recordings

import java.io.Serializable

data class Venue(
  val name: String,
  val location: Location
) : Serializable {
  val description: String
    get() = location.name?.let {
      listOf(name, it).joinToString(", ")
    } ?: name
}
