/*
 * Maps main tabs to web locations and web paths back to tabs.
 */
package app.navigation

import com.fenrenex.app.features.main.MainActivity
import com.fenrenex.models.WebLocation

/**
 * COLLECTION, any other unlisted tab, or a null receiver yields null.
 */
fun MainActivity.Tab?.toWebLocation() = when (this) {
    MainActivity.Tab.DISCOVER -> WebLocation.Discover
    MainActivity.Tab.BROWSE -> WebLocation.Browse
    MainActivity.Tab.LIVESTREAM_EVENTS -> WebLocation.LivestreamEvents()
    else -> null
}

/**
 * "/discover/gch-events" is tested before the broader "/discover" prefix; otherwise event paths
 * would map to DISCOVER.
 */
fun String.toMainTab() = when {
    startsWith("/discover/gch-events") -> MainActivity.Tab.LIVESTREAM_EVENTS
    startsWith("/live") -> MainActivity.Tab.LIVESTREAM_EVENTS
    startsWith("/discover") -> MainActivity.Tab.DISCOVER
    startsWith("/browse") -> MainActivity.Tab.BROWSE
    startsWith("/search") -> MainActivity.Tab.BROWSE
    startsWith("/collection/events") -> MainActivity.Tab.COLLECTION
    else -> null
}
