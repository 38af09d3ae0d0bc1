/*
 * Serializable value holding a curator's display name, summary text and avatar URL.
 */
package com.fenrenex.app.data.model

import java.io.Serializable

data class Curator(
    val name: String,
    val summary: String,
    val avatarUrl: String
) : Serializable
