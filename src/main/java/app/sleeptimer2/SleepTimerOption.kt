/*
 * Lists the sleep timer choices, with presets fixing their display order. Timed choices carry
 * their length in milliseconds.
 */
package app.sleeptimer2

sealed class SleepTimerOption {
    data object Off : SleepTimerOption()
    data object EndOfTrack : SleepTimerOption()
    data class PredefinedTime(val millis: Long) : SleepTimerOption()
    data object AfterQueueFinishes : SleepTimerOption()
    data class CustomTime(val millis: Long) : SleepTimerOption()

    companion object {
        /**
         * 10 * 60_000L is 600,000 ms, or ten minutes. The custom entry holds -1 rather than a real
         * length.
         */
        val presets = listOf(
            Off,
            EndOfTrack,
            PredefinedTime(10 * 60_000L),
            PredefinedTime(15 * 60_000L),
            PredefinedTime(30 * 60_000L),
            PredefinedTime(60 * 60_000L),
            AfterQueueFinishes,
            CustomTime(-1L)
        )
    }
}
