/*
 * Forwards named events to the web app through the BasePlugin. Playback info, ads and tracks are
 * converted with toJs first, while sendEvent passes a ready-made JSObject, which may be null, as
 * it is.
 */
package app.capacitor3

import app.navigation.toJs
import app.playback.PlaybackInfo
import app.playback.PlaybackItem
import com.getcapacitor.JSObject
import com.fenrenex.app.features.capacitor.presentation.web.plugin.BasePlugin

class PluginEventEmitter(private var basePlugin: BasePlugin) {

    fun sendPlaybackInfo(eventName: String, playbackInfo: PlaybackInfo) {
        basePlugin.sendEventToWebApp(eventName, playbackInfo.toJs())
    }

    fun sendAd(eventName: String, ad: PlaybackItem.AdItem) {
        basePlugin.sendEventToWebApp(eventName, ad.toJs())
    }

    fun sendTrack(eventName: String, track: PlaybackItem.TrackItem) {
        basePlugin.sendEventToWebApp(eventName, track.toJs())
    }

    fun sendEvent(eventName: String, data: JSObject?) {
        basePlugin.sendEventToWebApp(eventName, data)
    }
}
