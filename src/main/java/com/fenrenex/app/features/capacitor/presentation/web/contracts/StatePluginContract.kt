/*
 * Declares state exchange between the two sides: Android pushes the connection state, and the web
 * app requests an access token and the user language.
 */
package com.fenrenex.app.features.capacitor.presentation.web.contracts

import com.getcapacitor.PluginCall
import com.fenrenex.app.features.capacitor.presentation.web.models.CalledBy
import io.reactivex.Single

interface StatePluginContract {

    interface Presenter {

        @CalledBy(caller = "android")
        fun androidSendsConnectionState(isConnected: Boolean)

        /**
         * The token comes back as an RxJava Single, so it may be produced asynchronously, unlike
         * the plain String returned for the language.
         */
        @CalledBy(caller = "web_app")
        fun androidShouldSendAccessToken(): Single<String>

        @CalledBy(caller = "web_app")
        fun androidShouldSendUserLanguage(): String
    }

    @CalledBy(caller = "android")
    fun androidSendsConnectionState(isConnected: Boolean)

    @CalledBy(caller = "web_app")
    fun androidShouldSendAccessToken(call: PluginCall)

    @CalledBy(caller = "web_app")
    fun androidShouldSendUserLanguage(call: PluginCall)
}
