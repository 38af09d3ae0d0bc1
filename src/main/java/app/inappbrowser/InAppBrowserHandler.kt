package app.inappbrowser

import android.app.Activity
import android.net.Uri
import com.fenrenex.app.common.presentation.browser.InAppBrowserActivity

/**
 * Opens the links to the service's information pages (terms, privacy), which neither the native nor
 * the web app's routes cover, in the in-app browser.
 */
class InAppBrowserHandler {
    private val pagePaths = listOf("terms", "privacy")

    fun handleUri(uri: Uri?): Boolean = uri?.pathSegments?.lastOrNull() in pagePaths

    fun handleActivity(activity: Activity): Boolean {
        val uri = activity.intent?.data
        if (!handleUri(uri)) return false
        activity.startActivity(InAppBrowserActivity.newIntent(activity, uri.toString()))
        return true
    }
}
