package app.sleeptimer2

import com.fenrenex.core.Operation
import kotlinx.coroutines.flow.StateFlow

interface SleepTimer {
    val stateFlow: StateFlow<SleepTimerState>

    fun start(startIntent: SleepTimerOption): Operation<SleepTimerError, Unit, Nothing>

    fun reset()
}
