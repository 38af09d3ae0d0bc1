/*
 * Measures elapsed time over repeated start/stop cycles using the platform clock; time from
 * finished runs builds up in the offset, and the live span since the last start is added only
 * while running.
 */
package com.fenrenex.app.core.utils.time

import com.fenrenex.app.core.utils.Platform
import org.threeten.bp.Duration
import org.threeten.bp.Instant

class Stopwatch(
    private val platform: Platform
) {
    private var offsetDuration = Duration.ZERO
    private var startInstant: Instant? = null

    fun start() {
        if (startInstant == null) {
            startInstant = now()
        }
    }

    fun stop() {
        if (startInstant != null) {
            // elapsed() must be read before startInstant is cleared, or the current run's span
            // would be lost; e.g. 3s already banked plus 2s live becomes an offset of 5s.
            offsetDuration = elapsed()
            startInstant = null
        }
    }

    fun isRunning(): Boolean = startInstant != null

    fun elapsed(): Duration =
        if (startInstant != null) {
            val start = startInstant!!
            Duration.between(start, now()).plus(offsetDuration)
        } else {
            offsetDuration
        }

    fun reset() {
        offsetDuration = Duration.ZERO
        startInstant = null
    }

    private fun now(): Instant = platform.clock.instant()
}
