package app.tracking

import app.sleeptimer2.SleepTimerOption

/**
 * The sleep timer's events: the start screen being shown and the option picked there; SleepTimerAnalytics sends them.
 */
interface SleepTimerTracker {
    fun onSleepTimerStarted()

    fun onSleepTimerOptionSelected(intent: SleepTimerOption)
}
