/*
 * Models the in-app link targets: subscribe, or a playlist by id.
 */
package com.fenrenex.app.deeplink

sealed class SupportedInnerLink {
    object Subscribe : SupportedInnerLink()
    class Playlist(val id: String) : SupportedInnerLink()
}
