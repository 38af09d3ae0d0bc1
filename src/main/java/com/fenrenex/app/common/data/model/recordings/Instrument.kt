/*
 * Instrument browse category keyed as "instruments" and read from JSON by Gson.
 */
package com.fenrenex.app.common.data.model.recordings

import com.google.gson.annotations.SerializedName
import com.fenrenex.app.common.data.model.BrowseCategory

data class Instrument(
    override val id: String,

    @SerializedName("title")
    override val name: String
) : BrowseCategory {
    override val categoryType = "instruments"
}
