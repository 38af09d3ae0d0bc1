/*
 * Shared base for the Capacitor plugins. It holds an Rx disposable container that onDestroy
 * releases, and it builds one event emitter per plugin on first use for Android-to-web events. It
 * also turns presenter results into a resolve or reject of the web call. Subclasses push events
 * through notifyListeners or eventSender, and answer each PluginCall through one of the
 * sendResultToWebApp overloads.
 */
package com.fenrenex.app.features.capacitor.presentation.web.plugin

import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import io.reactivex.disposables.CompositeDisposable
import app.capacitor3.PluginEventEmitter
import app.navigation.OperationResult
import com.fenrenex.app.features.capacitor.presentation.web.models.SimpleResult

abstract class BasePlugin : Plugin() {

  companion object {
    // build number reported by every plugin when it is loaded
    const val FENRENEX_CAPACITOR_BUILD = "100231"
    const val WEB_APP = "web_app"
    const val ANDROID = "android"
  }

  /**
   * Once onDestroy has disposed it, RxJava disposes any disposable added later straight away.
   */
  protected val subscriptions = CompositeDisposable()
  var _eventSender: PluginEventEmitter? = null

  /**
   * Created on first read and cached in _eventSender; because that field is public, assigning null
   * makes the next read build a fresh emitter.
   */
  val eventSender: PluginEventEmitter?
    get() {
      if (_eventSender == null) {
        _eventSender = PluginEventEmitter(this)
      }
      return _eventSender
    }

  fun onDestroy() {
    subscriptions.dispose()
  }

  /**
   * Android sends events to web app
   */
  fun sendEventToWebApp(eventName: String, data: JSObject?) {
    notifyListeners(eventName, data)
  }

  /**
   * Android sends results to web app
   */
  fun sendResultToWebApp(simpleResult: OperationResult, call: PluginCall) {
    when (simpleResult) {
      is OperationResult.Success -> call.resolve(simpleResult.toJsObject())

      is OperationResult.Error -> {
        call.reject(simpleResult.errorMessage)
      }

    }
  }

  fun sendResultToWebApp(data: SimpleResult, call: PluginCall) {
    if (data.success) call.resolve(data.toJSObject()) else call.reject(data.errorMessage)
  }
}
