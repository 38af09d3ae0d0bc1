package app.deeplink.routes

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate

/** The app's native deep links: [router] matches and opens the routes of [DeepLinkRouteTable]. */
class DeeplinkRoutes {
    val router = BaseDeepLinkDelegate(listOf(DeepLinkRouteTable()))
}
