/*
 * Four concert states relative to now; Upcoming and Available carry the date to display.
 */
package com.fenrenex.app.features.discover.gch

import java.util.Date

sealed class Availability {
    data class Upcoming(val date: Date) : Availability()
    object Now : Availability()
    data class Available(val date: Date) : Availability()
    object Past : Availability()
}
