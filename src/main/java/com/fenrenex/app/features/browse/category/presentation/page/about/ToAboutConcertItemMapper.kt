/*
 * Turns a concert model into the flat, non-null ConcertItem shown in the about-page concert list.
 * Text fields that are null become empty strings. Performer and composer lists are joined into one
 * line each. The date text comes from the injected ConcertDateConverter.
 */
package com.fenrenex.app.features.browse.category.presentation.page.about

import com.fenrenex.app.features.browse.category.data.model.Concert
import com.fenrenex.app.features.browse.category.data.model.asOneLine
import com.fenrenex.app.features.discover.gch.ConcertDateConverter
import com.fenrenex.app.features.discover.gch.DateRange
import com.fenrenex.app.features.discover.gch.asOneLinePerformers
import javax.inject.Inject

class ToAboutConcertItemMapper @Inject constructor(
    val concertDateConverter: ConcertDateConverter
) {

    /**
     * Field order must match ConcertItem's constructor: id, slug, title, date, performers,
     * composers, description, image URL.
     */
    operator fun invoke(concert: Concert): AboutConcertsAdapter.ConcertItem {
        return AboutConcertsAdapter.ConcertItem(
            concert.id,
            concert.slug,
            concert.title ?: "",
            convertDate(concert),
            concert.featuredArtists.asOneLinePerformers() ?: "",
            concert.composers.asOneLine() ?: "",
            concert.description ?: "",
            concert.imageUrl ?: ""
        )
    }

    /**
     * Returns "" unless hasValidDates() is true. Otherwise start, end and availabilityEnd are
     * wrapped in a DateRange and formatted. A !! throws if any of the three is null when reached.
     */
    private fun convertDate(concert: Concert): String =
        if (!concert.hasValidDates()) ""
        else concertDateConverter.getHumanReadableStringFor(
            DateRange(
                concert.start!!,
                concert.end!!,
                concert.availabilityEnd!!
            )
        )
}
