/*
 * Hides the linked-accounts progress bar when run on the UI thread.
 */
package com.fenrenex.feature.auth.ui.linkedaccounts

class HideProgressOnCreateRunnable(private val activity: LinkedAccountsActivity) : Runnable {
    override fun run() {
        activity.setProgressVisible(visible = false)
    }
}
