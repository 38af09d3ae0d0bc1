/*
 * Checks whether the launching intent's URI matches one of the listed web routes. If it does, it
 * starts the main activity with a deep link that carries the URI's path, query and fragment.
 * isSupportedRoute and launchDeeplink both build that string through buildPathAndQuery, so the
 * text that was matched is exactly the text that is forwarded.
 */
package app.zenvetra

import android.app.Activity
import android.net.Uri
import app.di.providers.DeepLinkUtils.Companion.addNewTaskFlags
import com.fenrenex.app.features.capacitor.presentation.web.models.ZenveTra
import com.fenrenex.app.features.main.MainActivity
import com.fenrenex.models.WebLocation

class ZenveTraHandler {
    /**
     * Every pattern is anchored with ^ and $. The first two accept an empty path and "/". The
     * optional trailing groups accept "/discover" as well as "/discover/x".
     */
    private val routePatterns = listOf(
        Regex("^$"),
        Regex("^\\/$"),
        Regex("^\\/discover\\/?(.*)$"),
        Regex("^\\/browse\\/?(.*)$"),
        Regex("^\\/live(\\/(.+))?$"),
        Regex("^\\/search(\\?(.*))?$"),
        // items
        Regex("^\\/playlists\\/(.+)$"),
        Regex("^\\/albums\\/(.+)$"),
        Regex("^\\/recordings\\/(.+)$"),
        Regex("^\\/works\\/(.+)$"),
        Regex("^\\/mixes\\/(.+)$"),
        // Profiles
        Regex("^\\/artists\\/(.+)$"),
        Regex("^\\/composers\\/(.+)$"),
        Regex("^\\/conductors\\/(.+)$"),
        Regex("^\\/soloists\\/(.+)$"),
        Regex("^\\/ensembles\\/(.+)$"),
        Regex("^\\/profiles\\/(.+)$"),
        // Discover
        Regex("^\\/discover-group\\/(.+)$"),
        // Browse
        Regex("^\\/instruments\\/?(.*)$"),
        Regex("^\\/genres\\/?(.*)$"),
        Regex("^\\/periods\\/?(.*)$")
    )

    private fun buildPathAndQuery(uri: Uri): String {
        // Example: path "/albums/42", query "x=1", fragment "t" give "/albums/42?x=1#t". An empty
        // query or fragment adds no separator.
        val query = if (!uri.query.isNullOrEmpty()) "?${uri.query}" else ""
        val hash = if (!uri.fragment.isNullOrEmpty()) "#${uri.fragment}" else ""
        val pathAndQuery = "${uri.path}$query$hash"

        return pathAndQuery
    }

    fun isSupportedRoute(uri: Uri?): Boolean {
        if (uri == null) {
            return false
        }

        val pathAndQuery = buildPathAndQuery(uri)

       // The first matching pattern ends the loop. "/search?q=bach" matches the search route,
       // while "/settings" matches none and yields false.
       for (pattern in routePatterns) {
            if (pattern.containsMatchIn(pathAndQuery)) {
                return true
            }
        }

        return false
    }

    private fun launchDeeplink(activity: Activity, uri: Uri) {
        val pathAndQuery = buildPathAndQuery(uri)
        val deeplink = ZenveTra(WebLocation.PathName(pathAndQuery))

        activity.startActivity(MainActivity.createDeeplinkIntent(activity, deeplink).addNewTaskFlags())
    }

    /**
     * Returns true only when a deep link was launched. A missing or unmatched URI leaves the
     * activity untouched.
     */
    fun handleIntent(activity: Activity): Boolean {
        // Handle deep links from web url
        val uri = activity.intent.data

        if (uri != null && isSupportedRoute(uri)) {
            launchDeeplink(activity, uri)
            return true
        }

        return false
    }
}
