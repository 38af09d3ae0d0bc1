/*
 * Identifies what a discover item points at, plus optional curator, date and participants.
 * Analytics values are computed once at construction: a tracking key chosen by type, and context
 * data built from the type's tracking name, id and slug.
 */
package com.fenrenex.app.features.discover.domain

import com.fenrenex.app.common.domain.model.Curator
import com.fenrenex.app.common.domain.model.Participant
import com.fenrenex.app.core.analytics.model.ContextAnalyticsData

data class DiscoverItemContent(
    val id: String,
    val type: DiscoverItemType,
    val slug: String,
    val curator: Curator? = null,
    val dateString: String = "",
    val participants: List<Participant> = listOf()
) {
    val trackingId: String = when (type) {
        DiscoverItemType.PLAYLIST, DiscoverItemType.MIX, DiscoverItemType.ALBUM -> id

        // Concerts and concert halls are tracked by slug
        DiscoverItemType.GLOBAL_CONCERT_HALL, DiscoverItemType.CONCERT -> slug
    }

    val contextData = ContextAnalyticsData(
        type.trackingName,
        id,
        slug,
    )
}
