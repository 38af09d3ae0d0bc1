// Stand-in for Segment's AppsFlyer destination (not served by any registry reached here): hands
// track events to the AppsFlyer SDK the app already links.
package com.segment.analytics.kotlin.destinations.appsflyer

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.TrackEvent
import com.segment.analytics.kotlin.core.platform.DestinationPlugin

class AppsFlyerDestination(private val context: Context) : DestinationPlugin() {
    override val key = "AppsFlyer"

    override fun track(payload: TrackEvent): BaseEvent {
        AppsFlyerLib.getInstance().trackEvent(context, payload.event, emptyMap())
        return payload
    }
}
