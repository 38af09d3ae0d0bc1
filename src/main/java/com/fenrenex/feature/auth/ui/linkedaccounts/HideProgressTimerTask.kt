/*
 * Runs on the Timer's background thread, so it hands the progress-bar update to the activity's UI
 * thread.
 */
package com.fenrenex.feature.auth.ui.linkedaccounts

import java.util.TimerTask

class HideProgressTimerTask(private val activity: LinkedAccountsActivity) : TimerTask() {
    override fun run() {
        activity.runOnUiThread(HideProgressRunnable(activity))
    }
}
