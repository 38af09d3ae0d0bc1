package app.sleeptimer2

import kotlinx.coroutines.flow.StateFlow

/** Holds the sleep timer's current state. */
interface PlaybackRepository {
    val state: StateFlow<SleepTimerState>

    fun setState(state: SleepTimerState)
}
