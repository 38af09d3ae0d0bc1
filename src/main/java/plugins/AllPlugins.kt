package plugins

import app.capacitor.presenter.AppStatePresenter
import app.capacitor.presenter.DownloadPresenter
import app.capacitor.presenter.EventChannelPresenter
import app.capacitor.presenter.MiscActionsPresenter
import app.capacitor.presenter.NavigationPresenter
import app.capacitor.presenter.PlayerPresenter
import app.capacitor.presenter.TrackingPresenter
import app.capacitor.presenter.ViewController
import com.getcapacitor.Bridge

/**
 * The web app's plugin presenters, fanned out in list order. Ready once the bridge has loaded
 * every plugin, until release.
 */
class AllPlugins(
    eventChannelPlugin: EventChannelPresenter,
    statePlugin: AppStatePresenter,
    playerPlugin: PlayerPresenter,
    downloadPlugin: DownloadPresenter,
    miscActionsPlugin: MiscActionsPresenter,
    navigationPlugin: NavigationPresenter,
    trackingPlugin: TrackingPresenter
) {

    val insetsPlugin: AppStatePresenter = statePlugin

    val plugins: List<ViewController> = listOf(
        eventChannelPlugin,
        statePlugin,
        playerPlugin,
        downloadPlugin,
        miscActionsPlugin,
        navigationPlugin,
        trackingPlugin
    )

    private var ready = false

    fun attachBridge(bridge: Bridge) {
        plugins.forEach { it.attach(bridge) }
        ready = true
    }

    fun isReady(): Boolean = ready

    fun onResume() {
        plugins.forEach { it.refresh() }
    }

    fun release() {
        ready = false
        plugins.forEach { it.onDestroy() }
    }
}
