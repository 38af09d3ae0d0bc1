/*
 * Declares the event channel between Android and the web app. Back presses and errors come from
 * Android, while mount state, unhandled back presses and scroll offsets come from the web app.
 * Methods started by the web app take a PluginCall in the outer interface and a typed value, or
 * nothing, in the Presenter.
 */
package com.fenrenex.app.features.capacitor.presentation.web.contracts

import com.getcapacitor.PluginCall
import com.fenrenex.app.features.capacitor.presentation.web.models.CalledBy
import com.fenrenex.app.features.capacitor.presentation.web.models.ErrorMessage
import com.fenrenex.app.features.capacitor.presentation.web.models.SimpleResult

interface EventChannelPluginContract {

    interface Presenter {

        @CalledBy(caller = "android")
        fun androidSendsBackPressed()

        @CalledBy(caller = "android")
        fun androidSendsError(errorMessage: ErrorMessage)

        @CalledBy(caller = "web_app")
        fun webAppSendsIsMounted(): SimpleResult

        @CalledBy(caller = "web_app")
        fun webAppSendsBackPressNotHandled(): SimpleResult

        /**
         * The Presenter takes the offset as an Int, but the outer method receives only the
         * PluginCall, so the Int has to come from that call.
         */
        @CalledBy(caller = "web_app")
        fun webAppSendsScrollOffsetY(scrollOffsetY: Int): SimpleResult

        /**
         * Although it is named after an Android back press, this is tagged as started by the web
         * app.
         */
        @CalledBy(caller = "web_app")
        fun simulateAndroidBackPress(): SimpleResult
    }

    @CalledBy(caller = "android")
    fun androidSendsBackPressed()
    @CalledBy(caller = "android")
    fun androidSendsError(errorMessage: ErrorMessage)

    @CalledBy(caller = "web_app")
    fun webAppSendsIsMounted(call: PluginCall)
    @CalledBy(caller = "web_app")
    fun webAppSendsBackPressNotHandled(call: PluginCall)
    @CalledBy(caller = "web_app")
    fun webAppSendsScrollOffsetY(call: PluginCall)
    @CalledBy(caller = "web_app")
    fun simulateAndroidBackPress(call: PluginCall)

}
