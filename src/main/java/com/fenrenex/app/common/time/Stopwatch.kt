/*
 * Measures running time that adds up across start/stop pauses, reading time from the platform
 * clock; stop folds the time so far into offsetDuration, and elapsed adds any current run to it.
 */
package com.fenrenex.app.common.time

import com.fenrenex.app.common.Platform
import org.threeten.bp.Duration
import org.threeten.bp.Instant

class Stopwatch(private val platform: Platform) {

  private var startInstant: Instant? = null
  private var offsetDuration: Duration = Duration.ZERO

  fun start() {
    if (startInstant == null) {
      startInstant = now()
    }
  }

  fun stop() {
    if (startInstant != null) {
      offsetDuration = elapsed()
      startInstant = null
    }
  }

  fun isRunning(): Boolean = startInstant != null

  fun elapsed(): Duration {
    // The local copy lets the nullable var smart-cast. For example, 3s banked plus 2s of the
    // current run gives 5s.
    val startInstant = this.startInstant
    return if (startInstant != null) {
      Duration.between(startInstant, now()) + offsetDuration
    } else offsetDuration
  }

  fun reset() {
    offsetDuration = Duration.ZERO
    startInstant = null
  }

  private fun now(): Instant = platform.clock.instant()
}
