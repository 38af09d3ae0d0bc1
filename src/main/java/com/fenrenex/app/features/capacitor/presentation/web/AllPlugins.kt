/*
 * Groups the seven injected plugin presenters behind one object and forwards each lifecycle call
 * to every one of them. The host calls initialize with the Capacitor Bridge first. It then calls
 * webAppMounted once the web app is mounted, and onDestroy at teardown.
 */
package com.fenrenex.app.features.capacitor.presentation.web

import com.getcapacitor.Bridge
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.BasePluginPresenter
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.DownloadPluginPresenter
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.EventChannelPluginPresenter
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.HelperPluginPresenter
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.NavigationPluginPresenter
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.PlayerPluginPresenter
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.StatePluginPresenter
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.TrackingPluginPresenter
import javax.inject.Inject

class AllPlugins @Inject constructor(
    eventChannelPlugin: EventChannelPluginPresenter,
    statePlugin: StatePluginPresenter,
    playerPlugin: PlayerPluginPresenter,
    downloadPlugin: DownloadPluginPresenter,
    helperPlugin: HelperPluginPresenter,
    navigatorPlugin: NavigationPluginPresenter,
    trackingPlugin: TrackingPluginPresenter
) {

    /**
     * Only webAppMounted sets this, and onDestroy does not reset it, so it stays true after
     * teardown.
     */
    var isWebAppMounted = false
        private set

    //All WebPlugins with their Presenters
    val presenters = ArrayList<BasePluginPresenter>().apply {
        // The order of insertion is the order in which each lifecycle call reaches the presenters,
        // from the event channel first to tracking last.
        add(eventChannelPlugin)
        add(statePlugin)
        add(playerPlugin)
        add(downloadPlugin)
        add(helperPlugin)
        add(navigatorPlugin)
        add(trackingPlugin)
    }

    fun initialize(bridge: Bridge) {
        presenters.forEach { it.initialize(bridge) }
    }

    fun webAppMounted() {
        isWebAppMounted = true
        presenters.forEach { it.webAppMounted() }
    }

    fun onDestroy() {
        presenters.forEach { it.onDestroy() }
    }

}
