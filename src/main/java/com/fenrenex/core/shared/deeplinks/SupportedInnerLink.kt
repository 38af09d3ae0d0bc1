/*
 * In-app link destinations; only Playlist carries data, an id.
 */
package com.fenrenex.core.shared.deeplinks

sealed class SupportedInnerLink {
    object Subscribe: SupportedInnerLink()
    class Playlist(val id: String): SupportedInnerLink()
}
