/*
 * Browse category for instruments; Gson fills name from the JSON field "title", and the category
 * type is "instruments".
 */
package com.fenrenex.app.model.recordings

import com.google.gson.annotations.SerializedName
import com.fenrenex.app.model.BrowseCategory

data class Instrument(override val id: String, @SerializedName("title") override val name: String) : BrowseCategory {
    override val categoryType = "instruments"
}
