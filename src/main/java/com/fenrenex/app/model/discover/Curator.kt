/*
 * Serializable value holding a curator's name, summary text and image URL.
 */
package com.fenrenex.app.model.discover

import java.io.Serializable

data class Curator(
        val name: String,
        val summary: String,
        val imageUrl: String
) : Serializable
