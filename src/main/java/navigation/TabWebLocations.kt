package navigation

import com.fenrenex.app.features.main.MainActivity.Tab
import com.fenrenex.models.WebLocation

/** The web app's location for a main tab that the web app hosts, or null for the native tabs. */
fun toWebLocation(tab: Tab?): WebLocation? = when (tab) {
    Tab.DISCOVER -> WebLocation.Discover
    Tab.BROWSE -> WebLocation.Browse
    Tab.LIVESTREAM_EVENTS -> WebLocation.LivestreamEvents()
    else -> null
}
