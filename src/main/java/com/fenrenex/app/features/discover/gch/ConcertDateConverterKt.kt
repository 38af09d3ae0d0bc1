/*
 * Converts a Date to a ZonedDateTime through a default Calendar, so the result uses the device's
 * default time zone.
 */
@file:JvmName("ConcertDateConverterKt")

package com.fenrenex.app.features.discover.gch

import java.util.Calendar
import java.util.Date
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.ZonedDateTime

internal fun Date.toZonedDateTime(): ZonedDateTime = with(Calendar.getInstance()) {
    time = this@toZonedDateTime
    DateTimeUtils.toZonedDateTime(this)
}
