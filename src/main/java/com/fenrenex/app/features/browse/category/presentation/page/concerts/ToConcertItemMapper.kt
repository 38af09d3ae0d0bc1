/*
 * Turns a Concert into the adapter's ConcertItem row. Every missing text field becomes an empty
 * string, and the injected ConcertDateConverter formats the date span only when the concert's
 * dates are valid.
 */
package com.fenrenex.app.features.browse.category.presentation.page.concerts

import com.fenrenex.app.features.browse.category.data.model.Concert
import com.fenrenex.app.features.browse.category.data.model.asOneLine
import com.fenrenex.app.features.discover.gch.ConcertDateConverter
import com.fenrenex.app.features.discover.gch.DateRange
import com.fenrenex.app.features.discover.gch.asOneLinePerformers

import javax.inject.Inject

class ToConcertItemMapper @Inject constructor(
    val concertDateConverter: ConcertDateConverter
) {

    operator fun invoke(concert: Concert) = ConcertsAdapter.ConcertItem(
        id = concert.id,
        slug = concert.slug,
        title = concert.title ?: "",
        date = convertDate(concert),
        featuring = concert.featuredArtists.asOneLinePerformers() ?: "",
        composers = concert.composers.asOneLine() ?: "",
        subtitle = concert.description ?: "",
        imageUrl = concert.imageUrl ?: ""
    )

    private fun convertDate(concert: Concert): String {
        // The !! below depend on hasValidDates() being false whenever start, end or
        // availabilityEnd is null. A concert without valid dates gets an empty date string
        // instead.
        return if (!concert.hasValidDates()) {
            ""
        } else {
            concertDateConverter.getHumanReadableStringFor(
                DateRange(concert.start!!, concert.end!!, concert.availabilityEnd!!)
            )
        }
    }
}
