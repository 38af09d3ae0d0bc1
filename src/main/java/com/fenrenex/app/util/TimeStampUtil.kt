/*
 * Produces the current time as an ISO 8601 UTC string with second precision and a literal Z
 * suffix, building a new formatter on every call.
 */
package com.fenrenex.app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TimeStampUtil {
    companion object {

        fun getISO8601StringForCurrentDate(): String {
            val date = Date()
            return getISO8601StringForDate(date)
        }

        private fun getISO8601StringForDate(date: Date): String {
            // Locale.US keeps the digits ASCII whatever the device locale is.
            val dateFormat = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                Locale.US
            )
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            return dateFormat.format(date)
        }
    }
}
