package plugins

import app.capacitor.CapacitorActivityProviderImpl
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
 * The web app's plugin presenters, fanned out in list order. Ready once the web app has reported
 * itself mounted (the activity provider marks that), until its fragment is detached.
 */
class AllPlugins(
    eventChannelPlugin: EventChannelPresenter,
    statePlugin: AppStatePresenter,
    playerPlugin: PlayerPresenter,
    downloadPlugin: DownloadPresenter,
    miscActionsPlugin: MiscActionsPresenter,
    navigationPlugin: NavigationPresenter,
    trackingPlugin: TrackingPresenter,
    private val activityProvider: CapacitorActivityProviderImpl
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

    fun attachBridge(bridge: Bridge) {
        plugins.forEach { it.attach(bridge) }
    }

    fun isReady(): Boolean = activityProvider.isFragmentDetached

    fun onResume() {
        plugins.forEach { it.refresh() }
    }

    fun release() {
        plugins.forEach { it.onDestroy() }
    }
}
