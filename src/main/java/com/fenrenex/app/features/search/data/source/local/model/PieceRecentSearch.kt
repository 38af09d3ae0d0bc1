package com.fenrenex.app.features.search.data.source.local.model

import com.google.gson.annotations.SerializedName

/**
 * Piece entry in the list of recent searches.
 */
data class PieceRecentSearch(
    val title: String?,
    @SerializedName("workpart")
    val workPart: WorkPart
) : RecentSearch {
    /**
     * A piece has no id of its own and reuses its work part's id.
     */
    override val id: String
        get() = workPart.id
}
