/*
 * Builds SleepTimerViewModel around a given SleepTimer; the cast is unchecked, so every requested
 * class receives this view model.
 */
package sleeptimer.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.sleeptimer2.SleepTimer

class SleepTimerViewModelFactory(private val sleepTimer: SleepTimer) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SleepTimerViewModel(
        sleepTimer = sleepTimer
    ) as T
}
