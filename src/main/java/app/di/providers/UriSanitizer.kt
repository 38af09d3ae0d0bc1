/*
 * Cleans a deep-link Uri by dropping one trailing slash and then inserting the default host when
 * it is missing.
 */
package app.di.providers

import android.net.Uri
import com.fenrenex.core.asUri

class UriSanitizer {

    fun sanitize(uri: Uri): Uri {
        return uri.removeTrailingSlash().normalizeHost()
    }

    companion object {

        private fun Uri.removeTrailingSlash(): Uri {
            // removeSuffix drops at most one slash, so "a//" becomes "a/".
            return "$this".removeSuffix("/").asUri()
        }

    }

    // Gives scheme-only deep links the default host.
    private fun Uri.normalizeHost(): Uri =
        if ("$this".startsWith("musicapp://musicapp.example/")) {
            this
        } else {
            "$this".replace("musicapp://", "musicapp://musicapp.example/").asUri()
        }
}
