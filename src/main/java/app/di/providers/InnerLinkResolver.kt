/*
 * Maps a link string to a SupportedInnerLink when the deep link handler accepts its sanitized
 * form; any other link gives null.
 */
package app.di.providers

import com.fenrenex.core.asUri
import com.fenrenex.core.shared.deeplinks.GetInnerLinkUseCase
import com.fenrenex.core.shared.deeplinks.SupportedInnerLink
import links.DeeplinkHandler

class InnerLinkResolver(
    private val deeplinkOpener: DeeplinkHandler,
    private val sanitizeUriUseCase: UriSanitizer
) : GetInnerLinkUseCase {
    override fun run(uriString: String): SupportedInnerLink? {
        val sanitizedUri = sanitizeUriUseCase.sanitize(uriString.asUri())
        val result = if (deeplinkOpener.canHandle(sanitizedUri)) {
            when {
                // Subscribe is checked first, so it wins when both segments appear.
                sanitizedUri.pathSegments.contains("subscribe") -> SupportedInnerLink.Subscribe
                // The id is the segment after the first playlists: /playlists/42 gives
                // Playlist("42"), while a trailing /playlists gives null.
                sanitizedUri.pathSegments.contains("playlists") ->
                    (sanitizedUri.pathSegments.indexOf("playlists") + 1).let { playlistIndex ->
                        if (playlistIndex >= sanitizedUri.pathSegments.size) null
                        else SupportedInnerLink.Playlist(sanitizedUri.pathSegments[playlistIndex])
                    }

                else -> null
            }
        } else null
        return result

    }
}
