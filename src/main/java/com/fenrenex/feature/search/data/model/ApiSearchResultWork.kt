package com.fenrenex.feature.search.data.model

import androidx.annotation.Keep
import com.google.gson.i_2

@Keep
data class ApiSearchResultWork(
        val id: String,
        val title: i_2,
        val defaultRecordingId: String
)
