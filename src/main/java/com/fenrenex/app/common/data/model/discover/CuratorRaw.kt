/*
 * Curator name, summary and image URL, Serializable for Java object serialization.
 */
package com.fenrenex.app.common.data.model.discover

import java.io.Serializable

data class CuratorRaw(
    val name: String,
    val summary: String,
    val imageUrl: String,
) : Serializable
