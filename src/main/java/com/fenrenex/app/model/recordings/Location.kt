package com.fenrenex.app.model.recordings

import java.io.Serializable

/**
 * Serializable value pairing a location id with its display name.
 */
data class Location(val id: String, val name: String): Serializable
