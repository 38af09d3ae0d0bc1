/*
 * Forwards named events to the web app through basePlugin. The overloads differ only in the
 * payload. A ready JSObject, possibly null, is passed on as given. A Track, an Ad or a
 * PlaybackInfo is first converted with its toWebAppMessage extension. basePlugin is a var, so the
 * target plugin can be replaced after construction.
 */
package com.fenrenex.app.features.capacitor.presentation.web.helper

import com.getcapacitor.JSObject
import com.fenrenex.app.common.data.model.PlaybackInfo
import com.fenrenex.app.core.player.ui.model.PlayerContent
import com.fenrenex.app.features.capacitor.presentation.web.models.toWebAppMessage
import com.fenrenex.app.features.capacitor.presentation.web.plugin.BasePlugin

class WebAppEventSender(var basePlugin: BasePlugin) {

    fun sendEventToWebApp(eventName: String, data: JSObject?) {
        basePlugin.sendEventToWebApp(eventName, data)
    }

    fun sendEventToWebApp(eventName: String, track: PlayerContent.Track) {
        val eventData = track.toWebAppMessage()
        basePlugin.sendEventToWebApp(eventName, eventData)
    }

    fun sendEventToWebApp(eventName: String, ad: PlayerContent.Ad) {
        val eventData = ad.toWebAppMessage()
        basePlugin.sendEventToWebApp(eventName, eventData)
    }

    fun sendEventToWebApp(eventName: String, playbackInfo: PlaybackInfo) {
        val eventData = playbackInfo.toWebAppMessage()
        basePlugin.sendEventToWebApp(eventName, eventData)
    }
}
