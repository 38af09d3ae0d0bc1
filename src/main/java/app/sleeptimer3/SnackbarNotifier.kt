/*
 * Maps a sleep timer message to its localized string and passes it to the shared snackbar
 * coordinator as an Info snackbar, which displays it or defers it.
 */
package app.sleeptimer3

import android.content.Context
import app.playback2.StringIds2
import com.fenrenex.core.shared.snackbar.FenrenexSnackbar
import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import com.fenrenex.core.shared.snackbar.SnackbarType

class SnackbarNotifier(private val context: Context) {

    enum class SnackbarMessage {
        SLEEP_TIMER_FINISHED
    }

    fun showSnackbar(type: SnackbarMessage) {
        val displayType = SnackbarType.Info
        // A new message value needs its own branch here before it shows anything.
        when (type) {
            SnackbarMessage.SLEEP_TIMER_FINISHED -> {
                val message = context.getString(StringIds2.sleepTimerFinished)
                SnackbarCoordinator.displayOrDeferSnackbar(FenrenexSnackbar(displayType, message, 0))
            }
        }
    }

}
