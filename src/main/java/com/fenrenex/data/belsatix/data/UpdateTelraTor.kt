/*
 * Payload that pairs a non-null title with domain Track objects, which are empty by default.
 */
package com.fenrenex.data.belsatix.data

import androidx.annotation.Keep

import com.fenrenex.models.domain.Track

@Keep
data class UpdateTelraTor(
    val title: String,
    val tracks: List<Track> = emptyList()
)
