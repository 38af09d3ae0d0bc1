package app.sleeptimer2

/**
 * Represents the various states of the sleep timer feature.
 */
sealed class SleepTimerState {
    /**
     * Sleep timer is off.
     */
    data object Off : SleepTimerState()

    /**
     * Sleep timer will activate at the end of the current track.
     */
    data object EndOfTrack : SleepTimerState()

    /**
     *  Represents a predefined time for the sleep timer.
     *  [durationMillis] is the duration in milliseconds.
     *  [endTimestampMillis] is the timestamp when this timer is set to end.
     */
    data class PredefinedTime(val durationMillis: Long, val endTimestampMillis: Long) : SleepTimerState()

    /**
     * Like Off and EndOfTrack, this state holds no duration or end timestamp, unlike
     * PredefinedTime and CustomTime, so nothing here is timed by the clock.
     */
    data object AfterQueueFinishes : SleepTimerState()

    /**
     * A custom timer.
     * @param durationMillis The duration in milliseconds.
     * @param endTimestampMillis The timestamp when this custom timer is set to end.
     */
    data class CustomTime(val durationMillis: Long, val endTimestampMillis: Long) : SleepTimerState()
}
