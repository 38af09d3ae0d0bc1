/*
 * One search-result work from the API; @Keep stops shrinking from stripping it, and title stays
 * raw JSON.
 */
package com.fenrenex.feature.search.data.model

import androidx.annotation.Keep
import com.google.gson.JsonElement

@Keep
data class ApiSearchResultWork(
        val id: String,
        val title: JsonElement,
        val defaultRecordingId: String
)
