/*
 * Arms a per-token timeout that stops the launched work after the delay, 90 minutes by default,
 * keeping each pending runnable in a lock-guarded map so that cancel can remove and unschedule it.
 */
package work.timeout

import androidx.work.RunnableScheduler
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import java.util.concurrent.TimeUnit

class WorkTimeoutScheduler(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: WorkLauncher,
    private val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(TIMEOUT_MINUTES)
) {

    private val lock = Any()
    private val runnables = mutableMapOf<StartStopToken, Runnable>()

    fun schedule(token: StartStopToken) {
        val runnable = Runnable {
            // stop the timed-out work with reason code 3
            launcher.stopWorkWithReason(token, 3)
        }

        synchronized(lock) {
            runnables[token] = runnable
        }

        // Scheduling comes after the map entry is stored, so a cancel right after schedule finds
        // the runnable.
        runnableScheduler.scheduleWithDelay(timeoutMillis, runnable)
    }

    fun cancel(token: StartStopToken) {
        val runnable = synchronized(lock) {
            runnables.remove(token)
        }

        if (runnable != null) {
            runnableScheduler.cancel(runnable)
        }
    }

    companion object {
        private const val TIMEOUT_MINUTES = 90L
    }
}
