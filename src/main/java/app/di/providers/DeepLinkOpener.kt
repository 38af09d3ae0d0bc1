/*
 * Decides whether an incoming link is one the app can route, and opens it for an Activity. Each
 * check sanitizes the uri and applies DeepLinkUtils.isAllowed for the login state. It then asks
 * ExternalLinkRouter whether it routes the result, and unhandled links can fall back to
 * MainActivity.
 */
package app.di.providers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.device.AnalyticsTracker
import app.di.providers.DeepLinkUtils.Companion.getSearchQuery
import app.di.providers.DeepLinkUtils.Companion.isAppScheme
import app.di.providers.DeepLinkUtils.Companion.isIntercomPath
import app.factory2.ExternalLinkRouter
import com.fenrenex.app.features.main.MainActivity
import links.DeeplinkHandler

class DeepLinkOpener(
    private val deepLinkRouter: ExternalLinkRouter,
    private val deeplinkUtils: DeepLinkUtils,
    private val sanitizeUriUseCase: UriSanitizer,
    private val analyticsTracker: AnalyticsTracker
) : DeeplinkHandler {
    override fun canHandle(uri: Uri?): Boolean {
        // A null uri is reported as handleable; only non-null uris are sanitized and checked.
        if (uri == null) return true
        val sanitizedUri = sanitizeUriUseCase.sanitize(uri)
        val canHandle = isAppScheme(sanitizedUri) || isIntercomPath(sanitizedUri) || deepLinkRouter.handlesUri(
            sanitizedUri
        )
        return canHandle
    }

    override fun tryOpenDeeplink(
        activity: Activity,
        isLoggedIn: Boolean,
        openMainIfUnhandled: Boolean,
        showWelcome: Boolean
    ) {
        val handled = handleIntent(activity.intent, isLoggedIn = isLoggedIn)
        // The else branch also runs for unhandled links when openMainIfUnhandled is false, so
        // isAllowed is checked again there.
        if (handled.not() && openMainIfUnhandled) {
            openMainActivity(activity, showWelcome)
        } else {
            // This call is made for its side effect: it rewrites a search action's query into the
            // intent data before that data is read.
            activity.intent?.getSearchQuery()
            val uri = activity.intent?.data
            if (deeplinkUtils.isAllowed(uri, isLoggedIn)) {
                activity.intent?.data?.let { activity.intent.data = sanitizeUriUseCase.sanitize(it) }
                activity.overridePendingTransition(0, 0)
                if (deepLinkRouter.handlesActivity(activity)) {
                    // The uri was read before sanitizing, so the tracked url and its source use
                    // the raw link.
                    trackDeeplink(uri)
                }
            }
        }
    }

    private fun openMainActivity(activity: Activity, showWelcome: Boolean) {
        if (showWelcome) {
            MainActivity.launchWithInfoSnackbar(activity)
        } else {
            MainActivity.launchClearTask(activity)
        }
    }

    private fun trackDeeplink(uri: Uri?) {
        val source = deeplinkUtils.getSource(uri.toString())
        analyticsTracker.trackUrlOpened(uri.toString(), true, source)
    }

    override fun handleIntent(intent: Intent?, isLoggedIn: Boolean): Boolean {
        // Search intents are rewritten first, so a search query routes like any other deep link.
        // An intent without data returns false.
        intent?.getSearchQuery()
        intent?.data?.let { uri ->
            val allowed = deeplinkUtils.isAllowed(uri, isLoggedIn)
            val routable = deepLinkRouter.handlesUri(sanitizeUriUseCase.sanitize(uri))
            return allowed && routable
        } ?: return false
    }
}
