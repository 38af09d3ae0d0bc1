/*
 * Request body for both create and update, where tracks defaults to an empty list.
 */
package com.fenrenex.app.features.telrator.data

import com.fenrenex.app.common.domain.model.Track

data class UpdateTelraTor(
    val title: String,
    val tracks: List<Track> = emptyList()
)
