/*
 * Describes a concert with optional timing, participants and composers, and hasValidDates reports
 * whether all three timing dates are set.
 */
package com.fenrenex.app.features.browse.category.data.model

import com.fenrenex.app.common.domain.model.Participant
import java.util.Date

data class Concert(
  val id: String,
  val slug: String,
  val title: String? = "",
  val description: String? = null,
  val imageUrl: String? = null,
  val start: Date? = null,
  val end: Date? = null,
  val availabilityEnd: Date? = null,
  val featuredArtists: List<Participant> = emptyList(),
  val composers: List<Composer> = emptyList()
) {
  /**
   * Checks presence only, so a concert lacking availabilityEnd returns false even when start and
   * end are set.
   */
  fun hasValidDates(): Boolean {
    return start != null && end != null && availabilityEnd != null
  }
}
