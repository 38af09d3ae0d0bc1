/*
 * Exposes the sleep timer's state flow to the UI through a ViewModel.
 */
package sleeptimer.ui

import androidx.lifecycle.ViewModel
import app.sleeptimer2.SleepTimer

class SleepTimerViewModel(sleepTimer: SleepTimer) : ViewModel() {
    val stateFlow = sleepTimer.stateFlow
}
