/*
 * Serializable by both kotlinx.serialization and Java, holding a person's id and name parts.
 */
package com.fenrenex.models.api

import androidx.annotation.Keep
import java.io.Serializable

@kotlinx.serialization.Serializable
@Keep
data class ApiRecentlyPlayedItemPerson(
    val id: String,
    val name: String,
    val forename: String,
    val surname: String,
) : Serializable
