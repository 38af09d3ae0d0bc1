/*
 * Turns a DateRange into display text in two steps. First it compares the range with the platform
 * clock to pick an Availability, then it maps that state to either a formatted date or a fixed
 * resource string from ConcertDateStringProvider. Only the second step is wrapped in try, so an
 * exception thrown while classifying reaches the caller.
 */
package com.fenrenex.app.features.discover.gch

import com.fenrenex.app.R
import com.fenrenex.app.core.utils.Platform
import java.util.Locale
import javax.inject.Inject
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.format.DateTimeFormatterBuilder
import timber.log.Timber

class ConcertDateConverter @Inject constructor(
        private val platform: Platform,
        private val concertDateStringProvider: ConcertDateStringProvider
) {

    /**
     * The pattern gives a short weekday, day, short month and 24-hour time. The locale is read
     * once, when the converter is built.
     */
    private val formatter = DateTimeFormatterBuilder()
            .appendPattern("EE dd MMM - HH:mm")
            .toFormatter(Locale.getDefault())

    fun getHumanReadableStringFor(range: DateRange) = with(range) {
        getHumanReadableStringFor(getAvailabilityFor(this))
    }

    /**
     * Branches are checked in order, so each one assumes the earlier ones failed. Example: start
     * 18:00, end 20:00, availability end tomorrow. At 19:00 this gives Now; at 21:00 it gives
     * Available carrying the availability end; if the availability end has also passed, it gives
     * Past. Before 18:00 it falls to Upcoming carrying the start date.
     */
    private fun getAvailabilityFor(range: DateRange): Availability {
        val now = DateTimeUtils.toDate(platform.clock.instant())
        return when {
            range.dateAvailabilityEnd <= now -> Availability.Past
            range.dateAvailabilityEnd > now && range.endDate <= now -> Availability.Available(range.dateAvailabilityEnd)
            range.startDate <= now && range.endDate > now -> Availability.Now
            range.startDate <= now -> throw IllegalStateException("case couldn't be handled. range: $range, now:$now")
            else -> Availability.Upcoming(range.startDate)
        }
    }

    private fun getHumanReadableStringFor(availability: Availability): String {
        // Any exception while formatting or fetching a string is logged, and the result becomes an
        // empty string.
        return try {
            when (availability) {
                is Availability.Upcoming -> availability.date.toZonedDateTime().let { formatter.format(it) }
                is Availability.Available -> availability.date.toZonedDateTime().let { formatter.format(it) }.let {
                    concertDateStringProvider.getString(R.string.gch_concert_date_available, it)
                }
                Availability.Now -> concertDateStringProvider.getString(R.string.gch_concert_date_now)
                Availability.Past -> {
                    concertDateStringProvider.getString(R.string.gch_concert_date_past)
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Error while getHumanReadableStringFor $availability")
            ""
        }
    }
}
