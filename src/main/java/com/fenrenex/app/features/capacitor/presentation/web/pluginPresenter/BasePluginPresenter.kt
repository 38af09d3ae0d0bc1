/*
 * Contract for presenters behind a Capacitor plugin: bridge setup, binding, web-app mount and
 * teardown.
 */
package com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter

import com.getcapacitor.Bridge
import com.getcapacitor.Plugin

interface BasePluginPresenter {
    val capacitorPluginClass: Class<out Plugin>

    fun initialize(bridge: Bridge)

    fun webAppMounted()

    fun onDestroy()

    fun bindToPlugin()
}
