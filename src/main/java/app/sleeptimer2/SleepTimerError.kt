package app.sleeptimer2

import app.R

enum class SleepTimerError(val messageRes: Int) {
    NO_TRACK(R.string.sleep_timer_error_no_track)
}
