/*
 * Three dates that ConcertDateConverter compares against now to choose an Availability.
 */
package com.fenrenex.app.features.discover.gch

import java.util.Date

data class DateRange(
        val startDate: Date,
        val endDate: Date,
        val dateAvailabilityEnd: Date
)
