/*
 * Adds up elapsed time on the platform clock across repeated start and stop runs until reset.
 */
package com.fenrenex.core.util.time

import com.fenrenex.core.util.Platform

import java.time.Duration
import java.time.Instant

class Stopwatch(private val platform: Platform) {
    private var startInstant: Instant? = null
    /**
     * Time banked from finished runs. For example, 5s banked plus 2s of the current run reads as
     * 7s.
     */
    private var offsetDuration: Duration = Duration.ZERO

    private fun now(): Instant = platform.clock.instant()

    fun elapsed(): Duration =
        startInstant?.let { start -> Duration.between(start, now()).plus(offsetDuration) }
            ?: offsetDuration

    fun isRunning(): Boolean = startInstant != null

    fun reset() {
        offsetDuration = Duration.ZERO
        startInstant = null
    }

    fun start() {
        // Calling start while already running keeps the first instant.
        startInstant = startInstant ?: now()
    }

    fun stop() {
        startInstant?.let {
            // Banks the total before clearing startInstant, because elapsed reads it.
            offsetDuration = elapsed()
            startInstant = null
        }
    }
}
