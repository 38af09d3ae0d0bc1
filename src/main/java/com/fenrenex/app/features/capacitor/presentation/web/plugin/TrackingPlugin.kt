/*
 * Forwards analytics from the web layer. Each method builds a TrackingEvent or TrackingScreen from
 * the call's payload, passes it to TrackingPresenter, and hands the presenter's result and the
 * call to sendResultToWebApp.
 */
package com.fenrenex.app.features.capacitor.presentation.web.plugin

import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import app.navigation.getEvent
import app.navigation.getPropertiesFromPayload
import app.navigation.getScreen
import app.capacitor.presenter.TrackingPresenter
import timber.log.Timber
import app.tracking.TrackingEvent
import app.tracking.TrackingScreen
import java.io.IOException

@CapacitorPlugin(name = "TrackingPlugin")
class TrackingPlugin : BasePlugin() {

    /**
     * Declared lateinit, so it must be assigned before any tracking method is called.
     */
    lateinit var presenter: TrackingPresenter

    override fun load() {
        super.load()
        Timber.d("TrackingPlugin build 100231")
    }

    @PluginMethod
    fun androidShouldTrackEvent(call: PluginCall) {
        // Reading the event or the tracked properties may throw IOException, which rejects the
        // call with its message.
        try {
            val event = TrackingEvent(call.getEvent(), call.getPropertiesFromPayload())
            sendResultToWebApp(presenter.trackEvent(event), call)
        } catch (e: IOException) {
            Timber.e(e)
            call.reject(e.message)
        }
    }

    @PluginMethod
    fun androidShouldTrackLatestScreenAgain(call: PluginCall) {
        // Reads nothing from the call, so unlike the other two methods it has no IOException
        // handling.
        sendResultToWebApp(presenter.resendScreen(), call)
    }

    @PluginMethod
    fun androidShouldTrackScreen(call: PluginCall) {
        try {
            // Follows the same shape as androidShouldTrackEvent, taking the screen from getScreen
            // where that method takes the event.
            val screen = TrackingScreen(call.getScreen(), call.getPropertiesFromPayload())
            sendResultToWebApp(presenter.trackScreen(screen), call)
        } catch (e: IOException) {
            Timber.e(e)
            call.reject(e.message)
        }
    }
}
