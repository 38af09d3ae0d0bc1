package com.fenrenex.app.features.capacitor.presentation.web.plugin

import android.webkit.WebView
import app.capacitor.presenter.TrackingPresenter
import app.tracking.EventTracker
import app.tracking.TrackingEvent
import app.tracking.TrackingScreen
import com.fenrenex.app.core.utils.rx.scheduler.TrampolineSchedulerProvider
import com.getcapacitor.JSObject
import com.getcapacitor.MessageHandler
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginResult
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Calls the tracking plugin as Capacitor's bridge does, with the presenter wired to it as at start. */
@RunWith(RobolectricTestRunner::class)
class TrackingPluginTest {

    private val events = mutableListOf<TrackingEvent>()
    private val screens = mutableListOf<TrackingScreen>()
    private val errors = mutableListOf<PluginResult?>()
    private var resolved = 0

    private val plugin = TrackingPlugin().also {
        val presenter = TrackingPresenter(TrampolineSchedulerProvider(), object : EventTracker {
            override fun trackContent(contentType: String, contentId: String, action: String) {}
            override fun trackScreen(screen: TrackingScreen) { screens += screen }
            override fun trackEvent(event: TrackingEvent) { events += event }
        })
        presenter.plugin = it
        presenter.start()
    }

    private fun call(method: String, data: String) = PluginCall(
        object : MessageHandler(null, WebView(RuntimeEnvironment.getApplication()), null) {
            override fun sendResponseMessage(call: PluginCall, success: PluginResult?, error: PluginResult?) {
                if (error == null) resolved++ else errors += error
            }
        }, "TrackingPlugin", "1", method, JSObject(data)
    )

    @Test
    fun `an event from the web app reaches the tracker with its properties and resolves the call`() {
        plugin.androidShouldTrackEvent(call("androidShouldTrackEvent", """{"event":"Play","properties":{"source":"web"}}"""))

        assertEquals(listOf("Play"), events.map { it.eventName })
        assertEquals("web", (events.single().properties!!.toMap()["source"] as JsonPrimitive).content)
        assertEquals(1, resolved)
    }

    @Test
    fun `a call without an event is rejected and tracks nothing`() {
        plugin.androidShouldTrackEvent(call("androidShouldTrackEvent", """{"properties":{}}"""))

        assertEquals(0, events.size)
        assertEquals(1, errors.size)
        assertEquals(0, resolved)
    }

    @Test
    fun `the latest screen is tracked again on request, and nothing before any screen`() {
        plugin.androidShouldTrackLatestScreenAgain(call("androidShouldTrackLatestScreenAgain", "{}"))
        assertNull(screens.firstOrNull())

        plugin.androidShouldTrackScreen(call("androidShouldTrackScreen", """{"screen":"Discover"}"""))
        plugin.androidShouldTrackLatestScreenAgain(call("androidShouldTrackLatestScreenAgain", "{}"))

        assertEquals(listOf("Discover", "Discover"), screens.map { it.screenName })
        assertEquals(3, resolved)
    }
}
