package app.inject

import app.sleeptimer2.SleepTimerOption
import app.sleeptimer2.SleepTimerState

/** Turns the option the user picked into the sleep timer state, timing the timed ones from now. */
class TrackMapper {
    fun map(option: SleepTimerOption): SleepTimerState = when (option) {
        SleepTimerOption.Off -> SleepTimerState.Off
        SleepTimerOption.EndOfTrack -> SleepTimerState.EndOfTrack
        SleepTimerOption.AfterQueueFinishes -> SleepTimerState.AfterQueueFinishes
        is SleepTimerOption.PredefinedTime ->
            SleepTimerState.PredefinedTime(option.millis, System.currentTimeMillis() + option.millis)
        is SleepTimerOption.CustomTime ->
            SleepTimerState.CustomTime(option.millis, System.currentTimeMillis() + option.millis)
    }
}
