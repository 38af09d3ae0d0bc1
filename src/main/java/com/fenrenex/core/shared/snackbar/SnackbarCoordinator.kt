/*
 * Routes Snackbars to the SnackbarHost activity that most recently resumed. Through activity
 * lifecycle callbacks it keeps a weak reference to that host and a flag that is set on resume and
 * cleared on pause or destroy. displaySnackBar either shows a message at once or drops it, while
 * displayOrDeferSnackbar keeps one pending message for the next host resume.
 */
package com.fenrenex.core.shared.snackbar

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference

object SnackbarCoordinator : Application.ActivityLifecycleCallbacks {

    /**
     * Weak so this singleton does not keep the host activity alive.
     */
    private var currentSnackbarHostRef: WeakReference<SnackbarHost>? = null
    private var snackbarHostVisible: Boolean = false

    /**
     * Single slot: a newer deferred Snackbar overwrites an older one.
     */
    private var pendingSnackbar: FenrenexSnackbar? = null

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {
        val snackbarHost = currentSnackbarHostRef?.get()
        // Only the tracked host clears the state; destroying any other activity leaves it alone.
        if (snackbarHost == activity) {
            currentSnackbarHostRef = null
            snackbarHostVisible = false
        }
    }

    override fun onActivityPaused(activity: Activity) {
        val snackbarHost = currentSnackbarHostRef?.get()
        if (snackbarHost == activity) {
            snackbarHostVisible = false
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Other activities change nothing, so the previous host stays tracked with its last
        // visibility.
        if (activity !is SnackbarHost) {
            return
        }

        currentSnackbarHostRef = WeakReference(activity)
        snackbarHostVisible = true

        showAndClearDeferredSnackbar()
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    fun displaySnackBar(type: SnackbarType, message: String, length: Int = Snackbar.LENGTH_SHORT) {
        displaySnackBar(FenrenexSnackbar(type, message, length))
    }

    fun displaySnackBar(snackbar: FenrenexSnackbar) {
        // Nothing is queued here: if no host is visible, or the host lacks an activity or view,
        // the message is discarded.
        if (!snackbarHostVisible) {
            return
        }
        val snackbarHost = currentSnackbarHostRef?.get() ?: return
        val activity = snackbarHost.activity ?: return
        val viewThatHostsSnackbar = snackbarHost.viewThatHostsSnackbar ?: return

        showSnackBar(
            rootView = viewThatHostsSnackbar,
            context = activity,
            snackBarText = snackbar.message,
            type = snackbar.type,
            length = snackbar.length,
        )
    }

    private fun showAndClearDeferredSnackbar() {
        // The flag is already true here, so the pending message shows unless the host lacks an
        // activity or view; the slot empties either way.
        pendingSnackbar?.let { displaySnackBar(it.type, it.message, it.length) }
        pendingSnackbar = null
    }

    fun deferSnackbar(snackbar: FenrenexSnackbar) {
        pendingSnackbar = snackbar
    }

    fun displayOrDeferSnackbar(snackbar: FenrenexSnackbar) {
        if (snackbarHostVisible) displaySnackBar(snackbar)
        else deferSnackbar(snackbar)
    }
}
