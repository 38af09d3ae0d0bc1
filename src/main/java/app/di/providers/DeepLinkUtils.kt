/*
 * Gates deep links by login state and path, and holds Uri and Intent helpers used by the opener.
 * The path checks compare only the last path segment with two fixed lists.
 */
package app.di.providers

import android.content.Intent
import android.net.Uri
import com.fenrenex.core.asUri

private val authPaths = listOf(
    "create_account",
    "create-account",
    "login"
)
private val allowedPaths = listOf(
    "fenrenex-debug",
    "create_account",
    "login",
    "create-account",
    "terms",
    "privacy",
    "set-password"
)

class DeepLinkUtils(
    private val sanitizeUriUseCase: UriSanitizer
) {

    // When logged out, only allowedPaths pass; when logged in, anything passes except authPaths.
    // For example, .../login passes only when logged out, .../terms passes either way, and null
    // never passes.
    fun isAllowed(uri: Uri?, isLoggedIn: Boolean): Boolean {
        if (uri == null) return false
        val sanitizedUri = sanitizeUriUseCase.sanitize(uri)
        val pathAllowed = isLoggedIn || isAllowedPath(sanitizedUri)
        val authPathNotAllowed = !isLoggedIn || !isAuthPath(sanitizedUri)
        return pathAllowed && authPathNotAllowed
    }

    fun getSource(url: String): String {
        // Only the raw app scheme counts as android; any other string, such as an https url, is
        // web.
        return if (url.startsWith("musicapp://")) "android" else "web"
    }

    companion object {
        private val searchActions = listOf(
            "android.intent.action.SEARCH",
            "com.google.android.gms.actions.SEARCH_ACTION"
        )

        fun Intent.addNewTaskFlags(): Intent {
            // The assignment replaces any flags already set rather than adding to them.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            return this
        }

        // Rewrites a search intent's data into a search deep link and returns the query.
        fun Intent.getSearchQuery(): String? {
            // Non-search actions and intents without a query extra return null and leave data
            // unchanged.
            return if (searchActions.contains(action)) {
                getStringExtra("query")?.also {
                    data = "musicapp://search?query=${Uri.encode(it)}".asUri()
                }
            } else {
                null
            }
        }

        fun isAppScheme(uri: Uri): Boolean {
            return uri.scheme == "musicapp"
        }

        fun isIntercomPath(uri: Uri): Boolean {
            return uri.path?.startsWith("/intercom_sdk") == true
        }

        fun isAuthPath(uri: Uri): Boolean {
            // A uri without path segments yields null, which matches neither list.
            return authPaths.contains(uri.pathSegments?.lastOrNull())
        }

        fun isAllowedPath(uri: Uri): Boolean {
            return allowedPaths.contains(uri.pathSegments?.lastOrNull())
        }
    }
}
