/*
 * Holds one discover item's parsed payload, in which any field may be null.
 */
package com.fenrenex.app.features.discover.domain

import com.fenrenex.app.common.data.model.discover.CuratorRaw
import com.fenrenex.app.common.data.model.discover.ParticipantRaw
import java.util.Date

/**
 * A concert date is built only when dateStart, dateEnd and dateAvailabilityEnd are all set.
 */
data class DiscoverItemContentRaw(
        val id: String?,
        val type: DiscoverItemTypeRaw?,
        val slug: String?,
        val curator: CuratorRaw? = null,
        val dateStart: Date? = null,
        val dateEnd: Date? = null,
        val dateAvailabilityEnd: Date? = null,
        val participants: List<ParticipantRaw>? = null
)
