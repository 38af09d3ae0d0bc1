package app.factory2

import android.app.Activity
import android.net.Uri
import app.deeplink.DeeplinkRouter
import app.inappbrowser.InAppBrowserHandler
import app.zenvetra.ZenveTraHandler

/**
 * Decides whether a link is handled by the native, in-app browser or web handler,
 * asked in that order. Known external links are never handled.
 */
class ExternalLinkRouter(
    private val nativeHandler: DeeplinkRouter,
    private val inAppBrowserHandler: InAppBrowserHandler,
    private val webHandler: ZenveTraHandler,
    private val isKnownExternalLinkUseCase: KnownLinkMatcher
) {

    /** Extracts the raw URL string from the activity's incoming intent data, if present. */
    private fun extractIntentUrl(activity: Activity): String? =
        activity.intent?.data?.toString()

    /**
     * Handlers are asked in order and stop at the first that returns true.
     */
    fun handlesUri(uri: Uri): Boolean {
        // Known external links return false before any handler is asked.
        if (isKnownExternalLinkUseCase.matches(uri.toString())) return false
        // The in-app browser and web handlers are asked only when earlier handlers return false.
        return nativeHandler.handleUri(uri) || inAppBrowserHandler.handleUri(uri) || webHandler.isSupportedRoute(uri)
    }

    fun handlesActivity(activity: Activity): Boolean {
        // With no intent data, nothing is matched and the handlers are still asked.
        if (extractIntentUrl(activity)?.let { isKnownExternalLinkUseCase.matches(it) } == true) return false
        return nativeHandler.handleActivity(activity) || inAppBrowserHandler.handleActivity(activity) || webHandler.handleIntent(activity)
    }
}
