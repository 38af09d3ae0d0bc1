/*
 * Carries the tracks and the analytics fields into the screen; being Serializable lets it travel
 * as an intent extra.
 */
package com.fenrenex.app.features.telrator.presentation.addtoplaylist

import com.fenrenex.app.common.domain.model.Track
import com.fenrenex.app.core.analytics.model.ContextAnalyticsData
import java.io.Serializable

data class AddToPlaylistParams(
    val tracks: List<Track>,
    val itemType: String, val analyticsData: ContextAnalyticsData, val itemId: String?
) : Serializable
