/*
 * Raw concert record whose fields are all nullable and default to null. toUiModel throws if id or
 * slug is missing and replaces null artist or composer lists with empty ones.
 */
package com.fenrenex.app.features.browse.category.data

import com.fenrenex.app.common.data.model.discover.ParticipantRaw
import java.util.Date

data class ConcertRaw(
    val id: String? = null,
    val slug: String? = null,
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val start: Date? = null,
    val end: Date? = null,
    val availabilityEnd: Date? = null,
    val featuredArtists: List<ParticipantRaw>? = null,
    val composers: List<ComposerRaw>? = null
)
