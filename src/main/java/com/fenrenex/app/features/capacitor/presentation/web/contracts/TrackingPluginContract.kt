/*
 * Declares analytics tracking requested by the web app. Each call passes a name plus Segment
 * Properties to the Presenter and gets a SimpleResult back.
 */
package com.fenrenex.app.features.capacitor.presentation.web.contracts

import com.getcapacitor.PluginCall
import com.fenrenex.app.features.capacitor.presentation.web.models.CalledBy
import com.fenrenex.app.features.capacitor.presentation.web.models.SimpleResult
import com.segment.analytics.Properties

interface TrackingPluginContract {

    interface Presenter {

        /**
         * The outer method receives only the PluginCall, so the event name and its Properties are
         * both carried inside it.
         */
        @CalledBy(caller = "web_app")
        fun androidShouldTrackEvent(event: String, properties: Properties): SimpleResult

        @CalledBy(caller = "web_app")
        fun androidShouldTrackScreen(screen: String, properties: Properties): SimpleResult
    }

    @CalledBy(caller = "web_app")
    fun androidShouldTrackEvent(call: PluginCall)

    @CalledBy(caller = "web_app")
    fun androidShouldTrackScreen(call: PluginCall)

}
