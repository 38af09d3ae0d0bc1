package playback.timer

import com.fenrenex.core.coroutines.CoroutinesModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Named

/** Runs one action after a delay; a new schedule or cancel drops the pending one. */
class TimedStopper(@Named(CoroutinesModule.UI_SCOPE) private val uiScope: CoroutineScope) {

    private var job: Job? = null

    fun schedule(delayMillis: Long, onFinished: () -> Unit) {
        job?.cancel()
        job = uiScope.launch {
            delay(delayMillis)
            onFinished()
        }
    }

    fun cancel() {
        job?.cancel()
        job = null
    }
}
