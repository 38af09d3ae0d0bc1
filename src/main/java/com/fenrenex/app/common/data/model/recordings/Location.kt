package com.fenrenex.app.common.data.model.recordings

import java.io.Serializable

/**
 * Equality uses both id and name.
 */
data class Location(
    val id: String,
    val name: String
) : Serializable
