/*
 * Supplies StartSleepTimerViewModel with its timer and tracker, which the default factory cannot
 * pass to a constructor.
 */
package sleeptimer.start

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.sleeptimer2.SleepTimer
import app.tracking.SleepTimerTracker

class StartSleepTimerViewModelFactory(
    private val sleepTimer: SleepTimer,
    private val analyticsTracker: SleepTimerTracker,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Every call builds a new instance, whatever modelClass names.
        return StartSleepTimerViewModel(sleepTimer, analyticsTracker) as T
    }
}
