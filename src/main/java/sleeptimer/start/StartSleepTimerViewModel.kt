/*
 * Lets a screen start the sleep timer from a chosen option and report the outcome. handleIntent
 * logs the choice, then either just flips the two screen-state flags or awaits SleepTimer.start
 * and turns the returned Operation into one-shot success or error events. The screen reads the
 * flags as Compose state and collects the two flows.
 */
package sleeptimer.start

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sleeptimer2.SleepTimer
import app.sleeptimer2.SleepTimerError
import app.sleeptimer2.SleepTimerOption
import app.tracking.SleepTimerTracker
import com.fenrenex.core.Operation
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class StartSleepTimerViewModel(private val sleepTimer: SleepTimer, private val analyticsTracker: SleepTimerTracker) : ViewModel() {
    /**
     * Both flags are exposed read-only but backed by mutableStateOf, which is what lets the mutate
     * cast below succeed.
     */
    val isStopped: State<Boolean> = mutableStateOf(true)
    val isStarting: State<Boolean> = mutableStateOf(false)

    /**
     * No replay or buffer is set, so an event emitted while nothing is collecting is lost.
     */
    private val successEvents = MutableSharedFlow<Unit>()
    val successFlow: SharedFlow<Unit> = successEvents

    private val errorEvents = MutableSharedFlow<SleepTimerError>()
    val errorFlow: SharedFlow<SleepTimerError> = errorEvents

    val timerState = sleepTimer.stateFlow

    // Gives write access to a state that is exposed read-only.
    @Suppress("UNCHECKED_CAST")
    private fun <T> State<T>.mutate(): MutableState<T> = this as MutableState<T>

    fun handleIntent(startIntent: SleepTimerOption) {
        analyticsTracker.onSleepTimerOptionSelected(startIntent)
        viewModelScope.launch {
            // A custom time of -1 only switches the screen state; no timer is started.
            if (startIntent is SleepTimerOption.CustomTime && startIntent.millis == -1L) {
                isStopped.mutate().value = false
                isStarting.mutate().value = true
            } else {
                when (val operation = sleepTimer.start(startIntent)) {
                    is Operation.Progress -> {}
                    is Operation.Success -> {
                        successEvents.emit(Unit)
                    }

                    is Operation.Failure -> {
                        // The error is emitted first and then a success event, so collectors of
                        // successFlow also see completion after a failure.
                        errorEvents.emit(operation.value)
                        successEvents.emit(Unit)
                    }
                }
            }
        }
    }
}
