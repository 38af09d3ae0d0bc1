/*
 * A serializable work that carries its composer's id and name.
 */
package com.fenrenex.app.common.domain.model

import java.io.Serializable

data class Work(
    val id: String,
    val composerId: String,
    val composerName: String,
    val combinedTitle: String
) : Serializable
