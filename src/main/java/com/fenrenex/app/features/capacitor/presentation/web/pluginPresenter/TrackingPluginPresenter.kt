/*
 * Forwards analytics calls from the web app to TrackingController. Events and screens are each
 * passed with an optional Segment Properties object, and each call returns success. Nothing flows
 * from native code back to the web app, so mounting sets up no subscriptions.
 */
package com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter

import com.getcapacitor.Bridge
import com.getcapacitor.Plugin
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.capacitor.domain.tracking.TrackingController
import com.fenrenex.app.features.capacitor.presentation.web.contracts.TrackingPluginContract
import com.fenrenex.app.features.capacitor.presentation.web.models.CalledBy
import com.fenrenex.app.features.capacitor.presentation.web.models.Contract
import com.fenrenex.app.features.capacitor.presentation.web.models.SimpleResult
import com.fenrenex.app.features.capacitor.presentation.web.plugin.TrackingPlugin
import com.segment.analytics.Properties

import javax.inject.Inject

class TrackingPluginPresenter @Inject constructor(
    override val schedulerProvider: BaseSchedulerProvider,
    private val trackingController: TrackingController
) : BasePluginPresenterImpl<TrackingPlugin>(), TrackingPluginContract.Presenter {

    companion object {
        const val TRACKING_PLUGIN_NAME = "TrackingPlugin"
    }

    @Contract
    @CalledBy(caller = "web_app")
    override fun androidShouldTrackEvent(event: String, properties: Properties?): SimpleResult {
        // Properties may be null and are passed on unchanged. Success is returned once trackEvent
        // returns, without any confirmation that the event was delivered.
        trackingController.trackEvent(event, properties)
        return SimpleResult.success()
    }

    @Contract
    @CalledBy(caller = "web_app")
    override fun androidShouldTrackScreen(screen: String, properties: Properties?): SimpleResult {
        // This works the same way as event tracking, but it calls trackScreen with the screen
        // name.
        trackingController.trackScreen(screen, properties)
        return SimpleResult.success()
    }

    override fun initialize(bridge: Bridge) {
        initializeBase(bridge, TRACKING_PLUGIN_NAME)
    }

    override fun bindToPlugin() { plugin.setPresenter(this) }

    /**
     * Left empty because this plugin has no native streams to push to the web app.
     */
    override fun webAppMounted() { }

    override val capacitorPluginClass: Class<out Plugin> = TrackingPlugin::class.java

}
