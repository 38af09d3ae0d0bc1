/*
 * Checks whether a sleep timer option corresponds to a given timer state by pairing each option
 * kind with its state kind.
 */
package app.startintent

import app.sleeptimer2.SleepTimerOption
import app.sleeptimer2.SleepTimerState

fun SleepTimerOption.matchesState(state: SleepTimerState): Boolean {
	// Only predefined times also compare durations, so a custom option matches any custom state,
	// whatever its length.
	return when (this) {
		SleepTimerOption.Off -> state is SleepTimerState.Off
		SleepTimerOption.EndOfTrack -> state is SleepTimerState.EndOfTrack
		SleepTimerOption.AfterQueueFinishes -> state is SleepTimerState.AfterQueueFinishes
		is SleepTimerOption.PredefinedTime -> state is SleepTimerState.PredefinedTime && state.durationMillis == millis
		is SleepTimerOption.CustomTime -> state is SleepTimerState.CustomTime
	}
}
