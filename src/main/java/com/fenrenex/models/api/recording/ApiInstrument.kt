/*
 * Instrument browse category whose name is read from the "title" key by both kotlinx serialization
 * and Gson.
 */
package com.fenrenex.models.api.recording

import com.google.gson.annotations.SerializedName as SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiInstrument(
    override val id: String,
    @kotlinx.serialization.SerialName("title") @field:SerialName("title") override val name: String,
) : ApiBrowseCategory
