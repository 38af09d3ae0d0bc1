/*
 * One piece hit: a title, reusing the work title type, plus the work part, which nests its full
 * parent work.
 */
package com.fenrenex.app.features.search.data.model

import com.google.gson.annotations.SerializedName

data class PieceSearchResultRaw(
    val title: WorkSearchResultRaw.Title,
    @SerializedName("workpart")
    val workPart: WorkPart
) : SearchResultMarkerRaw {
    data class WorkPart(
        val id: String,
        val title: String,
        val work: WorkSearchResultRaw
    )
}
