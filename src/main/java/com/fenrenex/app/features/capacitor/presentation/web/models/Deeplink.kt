package com.fenrenex.app.features.capacitor.presentation.web.models

import java.io.Serializable

/**
 * Internal representation of deeplinks.
 *
 * Each deeplink is translated into a [WebLocation] at [Deeplink]'s [toWebLocation].
 */
sealed class Deeplink : Serializable {
    object Discover : Deeplink()
    object Browse : Deeplink()
    class DiscoverScrollTo(val scrollToCategorySlug: String) : Deeplink()
    class DiscoverGroup(val groupType: String, val groupId: String) : Deeplink()
    class SubDiscoverPage(val pageId: String) : Deeplink()
}
