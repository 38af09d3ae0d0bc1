/*
 * Decides whether the link in an activity's intent may be opened, and dispatches it through
 * DeepLinkDelegate. Links are normalised by sanitizeUrl, which drops a trailing slash and adds the
 * missing app host. They are then gated by their first path segment against the lists, according
 * to login state. A successful dispatch is reported to the analytics tracker as android or web.
 * isUnsupportedDeepLink and getInnerSupportedLink classify links for in-app use, mapping subscribe
 * and playlists paths to SupportedInnerLink.
 */
package com.fenrenex.app.core.deeplink

import android.app.Activity
import android.net.Uri
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.features.main.MainActivity
import com.fenrenex.app.features.onboarding.DeepLinkDelegate
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class DeepLinkHelper @Inject constructor(private var analyticsTracker: BaseAnalyticsTracker) {

    /**
     * Matched only against the first path segment. Only isUnsupportedDeepLink consults this list;
     * verifyDeepLink does not.
     */
    private val DEEP_LINK_BLACKLIST = listOf(
        "geoblocked", "login", "join", "forgot-password",
        "performers", "account", "premium", "join-premium", "premium-ios-success", "upgrade",
        "activate-trial", "privacy"
    )

    /**
     * For a logged-out user, a link opens only if its first segment is in this list.
     */
    private val DEEP_LINKS_ALLOWED_FOR_NON_LOGGED_IN_USERS = listOf(
        "fenrenex-debug", "create_account", "create-account"
    )

    /**
     * Account-creation links are refused once the user is logged in.
     */
    private val DEEP_LINKS_NOT_FOR_LOGGED_IN_USERS = listOf(
        "create_account",
        "create-account"
    )

    /**
     * With no path segments the lookup is null, which none of the lists contain, so such a URI is
     * neither blacklisted nor allowed.
     */
    private fun Uri.isBlacklisted() = DEEP_LINK_BLACKLIST.contains(pathSegments?.firstOrNull())

    private fun Uri.isAllowedToNonLoggedInUsers() = DEEP_LINKS_ALLOWED_FOR_NON_LOGGED_IN_USERS.contains(pathSegments?.firstOrNull())

    private fun Uri.isNotAllowedToLoggedInUsers() = DEEP_LINKS_NOT_FOR_LOGGED_IN_USERS.contains(pathSegments?.firstOrNull())


    private val URL_TYPE_ANDROID = "android"
    private val URL_TYPE_WEB = "web"

    /**
     * Results of getInnerSupportedLink. Playlist carries the segment that follows playlists.
     */
    sealed class SupportedInnerLink {
        class Playlist(val id: String) : SupportedInnerLink()
        object Subscribe : SupportedInnerLink()
    }

    /**
     * Always passes userLoggedIn as true, so account-creation links are refused here. Any rejected
     * or undispatched link launches MainActivity instead, clearing the task when inNewTask is set.
     */
    fun openDeepLinkOrMainActivity(activity: Activity, inNewTask: Boolean) {
        if (!openDeepLinkIfAvailable(activity, true)) {
            if (inNewTask) {
                MainActivity.launchClearTask(activity)
            } else {
                MainActivity.launchWithTransition(activity)
            }
        }
    }

    fun openDeepLinkIfAvailable(activity: Activity, userLoggedIn: Boolean): Boolean {
        // The raw, unsanitised uri is kept for the analytics call below.
        val uri = activity.intent?.data
        Timber.i("openDeepLinkIfAvailable data: ${uri ?: "null"}")
        Timber.i("openDeepLinkIfAvailable action: ${activity.intent?.action ?: "null"}")

        // The intent data is checked here in its sanitized form, before it is rewritten below.
        if (!verifyDeepLink(userLoggedIn, activity.intent?.data?.sanitizeUrl())) {
            return false
        }

        val deepLinkDelegate = DeepLinkDelegate(FenrenexDeepLinkModuleLoader())
        activity.intent?.data?.let { activity.intent.data = it.sanitizeUrl() }
        activity.overridePendingTransition(0, 0)
        val deepLinkResult = deepLinkDelegate.dispatchFrom(activity)
        if (deepLinkResult.isSuccessful) {
            // Tracks the original uri string, not the rewritten one.
            analyticsTracker.trackOpenedUrl(uri.toString(), true, getDeepLinkUrlType(uri.toString()))
        }
        return deepLinkResult.isSuccessful
    }

    /**
     * A null uri counts as supported. Otherwise a link is unsupported when the delegate cannot
     * route its sanitised form or its first segment is blacklisted.
     */
    fun isUnsupportedDeepLink(uri: Uri?): Boolean {
        Timber.i("isUnsupportedDeepLink: $uri")
        if (uri == null) return false
        val deepLink = uri.sanitizeUrl()

        // App-scheme links count as supported even when their first segment is blacklisted.
        if (deepLink.scheme == "musicapp") return false
        // A path containing intercom_sdk is treated as supported without asking the delegate.
        deepLink.path?.let {
            if (it.contains("intercom_sdk")) return false
        }

        Timber.d("link is blackListed?: ${deepLink.isBlacklisted()}")

        return !DeepLinkDelegate(FenrenexDeepLinkModuleLoader()).supportsUri(deepLink.toString())
                || deepLink.isBlacklisted()
    }

    fun getInnerSupportedLink(uriString: String): SupportedInnerLink? { // this links used for open stuff like playlists in the app
        val uri = Uri.parse(uriString).sanitizeUrl()
        if (isUnsupportedDeepLink(uri)) {
            return null
        }
        // subscribe wins over playlists when both appear anywhere in the path. Segments
        // [playlists, 42] give Playlist("42"), while [playlists] alone gives null because no
        // segment follows.
        return when {
            uri.pathSegments.contains("subscribe") -> SupportedInnerLink.Subscribe
            uri.pathSegments.contains("playlists") -> {
                val id = uri.pathSegments.indexOf("playlists") + 1
                if (id < uri.pathSegments.size) SupportedInnerLink.Playlist(uri.pathSegments[id]) else null
            }
            else -> null
        }
    }

    /**
     * A null uri fails. Logged-out users need the first segment in the allow list, and logged-in
     * users are refused the account-creation segments.
     */
    private fun verifyDeepLink(userLoggedIn: Boolean, uri: Uri?): Boolean {
        if (uri == null) return false
        if (!userLoggedIn && !uri.isAllowedToNonLoggedInUsers()) {
            Timber.w("not allowed to open deep link to non logged in user. deep link $uri, you should add the deep link to DEEP_LINKS_FOR_NON_LOGGED_IN_USERS")
            return false
        }
        if (userLoggedIn && uri.isNotAllowedToLoggedInUsers()) {
            Timber.w("not allowed to open deep link to logged in user. deep link: $uri, this deep link is included in the DEEP_LINKS_NOT_FOR_LOGGED_IN_USERS list")
            return false
        }
        return true
    }

    /**
     * Decided by a substring check on the full url string.
     */
    private fun getDeepLinkUrlType(url: String) = if (url.contains("musicapp://")) URL_TYPE_ANDROID else URL_TYPE_WEB

    // removing slash at the end
    private fun Uri.removeTrailingSlashFromUri() = Uri.parse(this.toString().removeSuffix("/"))

    private fun Uri.sanitizeUrl() = this.removeTrailingSlashFromUri().addHostForFenrenexScheme()

    // adds the app scheme's host to musicapp:// links that lack it, so the app recognises the deeplink
    private fun Uri.addHostForFenrenexScheme() =
        if (!this.toString().contains("musicapp://musicapp.example/")) Uri.parse(this.toString().replace("musicapp://", "musicapp://musicapp.example/")) else this
}
