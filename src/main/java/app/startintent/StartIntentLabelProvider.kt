/*
 * Turns each sleep timer option into display text from the context's string resources: fixed
 * options get fixed strings, and a predefined time is shown as whole minutes.
 */
package app.startintent

import android.content.Context
import app.sleeptimer2.SleepTimerOption

class StartIntentLabelProvider(private val context: Context) {

	fun labelFor(startIntent: SleepTimerOption): String {
		return when (startIntent) {
			SleepTimerOption.Off -> context.getString(R.string.off)
			SleepTimerOption.EndOfTrack -> context.getString(R.string.end_of_track)
			SleepTimerOption.AfterQueueFinishes -> context.getString(R.string.after_queue_finishes)
			is SleepTimerOption.PredefinedTime -> {
				// Milliseconds become minutes by dividing by 60 and then 1000, so 300000 gives 5.
				val minutes = startIntent.millis / 60 / 1000
				context.getString(R.string.option_xy_minutes, minutes)
			}
			is SleepTimerOption.CustomTime -> context.getString(R.string.custom)
		}
	}
}
