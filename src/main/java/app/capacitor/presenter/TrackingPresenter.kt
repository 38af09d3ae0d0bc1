/*
 * Passes screen and event tracking calls from the web app's TrackingPlugin to the EventTracker and
 * remembers the last tracked screen so it can be tracked again. It subscribes to no streams, so
 * refresh does nothing here.
 */
package app.capacitor.presenter

import app.navigation.OperationResult
import app.tracking.EventTracker
import app.tracking.TrackingEvent
import app.tracking.TrackingScreen
import com.getcapacitor.Bridge
import com.fenrenex.app.features.capacitor.presentation.web.plugin.TrackingPlugin
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider

class TrackingPresenter(
    private val schedulerProvider: BaseSchedulerProvider,
    private val trackingController: EventTracker
) : BasePluginPresenter<TrackingPlugin>() {

    /**
     * Set only by trackScreen, after the tracker was called; null until the first screen is
     * tracked.
     */
    private var currentScreen: TrackingScreen? = null

    override fun start() {
        plugin.presenter = this
    }

    override fun startObservers() {}

    override fun getViewType(): Class<*> = TrackingPlugin::class.java

    override fun attach(bridge: Bridge) {
        loadPlugin(
            bridge = bridge,
            nameForWeb = "TrackingPlugin"
        )
    }

    fun trackEvent(event: TrackingEvent): OperationResult {
        with(trackingController) {
            trackEvent(event)
        }
        return OperationResult.Success
    }

    fun trackScreen(screen: TrackingScreen): OperationResult {
        with(trackingController) {
            trackScreen(screen)
        }
        currentScreen = screen
        return OperationResult.Success
    }

    /**
     * Tracks the remembered screen again through trackScreen, which stores the same value. With no
     * screen yet it does nothing and still returns Success.
     */
    fun resendScreen(): OperationResult {
        currentScreen?.let {
            trackScreen(it)
        }
        return OperationResult.Success
    }

}
