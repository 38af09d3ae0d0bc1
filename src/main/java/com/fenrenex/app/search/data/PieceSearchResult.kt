/*
 * A piece search hit that reuses the work result's title type.
 */
package com.fenrenex.app.search.data

import com.google.gson.annotations.SerializedName

data class PieceSearchResult(val id: String,
                             val title: WorkSearchResult.Title,
                             @SerializedName("workpart") val workPart: WorkPart): SearchResultEntity
