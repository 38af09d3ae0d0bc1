/*
 * Carries app-wide signals both ways. Android pushes back presses and errors to the web app as
 * named events through the lazily built emitter. The web app reports a back press it did not
 * handle or that it has mounted, or asks for a simulated back press. Each of these requests is
 * forwarded to the presenter, with the result returned on the same call.
 */
package com.fenrenex.app.features.capacitor.presentation.web.plugin

import com.getcapacitor.annotation.CapacitorPlugin
import com.getcapacitor.JSObject
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import java.io.IOException
import app.navigation.ErrorMessage
import app.navigation.toJsObject
import app.navigation.getCurrentPath
import app.capacitor.presenter.EventChannelPresenter
import timber.log.Timber

/*
* event channel performing global actions
*/
@CapacitorPlugin(name = "EventChannelPlugin")
class EventChannelPlugin : BasePlugin() {

  lateinit var presenter: EventChannelPresenter

  override fun load() {
    super.load()
    Timber.d("EventChannelPlugin build $FENRENEX_CAPACITOR_BUILD")
  }

  // actions initiated by Android

  fun androidSendsBackPressed() {
    // No data is attached to this event; the payload is an empty object.
    eventSender?.sendEvent("androidSendsBackPressed", JSObject())
  }

  fun androidSendsError(errorMessage: ErrorMessage) {
    eventSender?.sendEvent("androidSendsError", errorMessage.toJsObject())
  }

  // Actions initiated by web app

  @PluginMethod
  fun simulateAndroidBackPress(call: PluginCall) {
    val result = presenter.sendBackPressed()
    sendResultToWebApp(result, call)
  }

  @PluginMethod
  fun webAppSendsBackPressNotHandled(call: PluginCall) {
    // A path that cannot be read rejects the call with the IOException message instead of reaching
    // the presenter.
    try {
      val location = call.getCurrentPath()
      val result = presenter.dispatchPathChange(location)
      sendResultToWebApp(result, call)
    } catch (exception: IOException) {
      Timber.e(exception)
      call.reject(exception.message)
    }
  }

  @PluginMethod
  fun webAppSendsIsMounted(call: PluginCall) {
    val result = presenter.dispatchDefault()
    sendResultToWebApp(result, call)
  }
}
