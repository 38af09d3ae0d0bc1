/*
 * Holds a curator's name, summary and avatar URL as a serializable value.
 */
package com.fenrenex.app.common.domain.model

import java.io.Serializable

data class Curator(
    val name: String,
    val summary: String,
    val avatarUrl: String,
) : Serializable
