/*
 * Models the destinations the web app can be sent to as a sealed hierarchy, each mapped to a fixed
 * string tag through value. toJSObject packs that tag under "locationType" and lets
 * addDestinationSpecificData add any per-destination fields. fromTab turns a MainActivity tab into
 * a starting destination.
 */
package com.fenrenex.app.features.capacitor.presentation.web.models

import com.getcapacitor.JSObject
import com.fenrenex.app.features.main.MainActivity

sealed class WebLocation {
    val value: String
        get() {
            return when (this) {
                Blank -> "blank"
                Browse -> "browse"
                is Discover -> "discover"
                is DiscoverGroup -> "discoverGroup"
                is SubDiscoverPage -> "subDiscoverPage"
                GlobalConcertHall -> "global_concert_hall"
            }
        }

    object Browse : WebLocation()

    /**
     * @param scrollToCategorySlug anchor for category
     */
    class Discover(val scrollToCategorySlug: String? = null) : WebLocation()

    class DiscoverGroup(val groupType: String, val groupId: String) : WebLocation()

    class SubDiscoverPage(val pageId: String) : WebLocation()

    object GlobalConcertHall : WebLocation()

    object Blank : WebLocation()

    companion object {
        /**
         * Only the DISCOVER and BROWSE tabs have a destination. Every other tab, and null, gives
         * null.
         */
        fun fromTab(tab: MainActivity.Tab?): WebLocation? {
            return when (tab) {
                MainActivity.Tab.DISCOVER -> Discover()
                MainActivity.Tab.BROWSE -> Browse
                else -> null
            }
        }
    }

    fun toJSObject(): JSObject {
        val location = this
        return JSObject().apply {
            put("locationType", location.value)
            addDestinationSpecificData(location)
        }
    }
}
