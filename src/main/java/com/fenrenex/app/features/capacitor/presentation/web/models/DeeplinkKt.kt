@file:JvmName("DeeplinkKt")

package com.fenrenex.app.features.capacitor.presentation.web.models

/**
 * Translates the deeplinks into WebLocations.
 *
 * See [Deeplink]
 */
internal fun Deeplink.toWebLocation(): WebLocation = when (this) {
    is Deeplink.Discover -> WebLocation.Discover()
    is Deeplink.Browse -> WebLocation.Browse
    is Deeplink.DiscoverScrollTo -> WebLocation.Discover(scrollToCategorySlug)
    is Deeplink.DiscoverGroup -> WebLocation.DiscoverGroup(groupType, groupId)
    is Deeplink.SubDiscoverPage -> WebLocation.SubDiscoverPage(pageId)
}
