/*
 * Handles four one-shot requests from the web app: a log entry, a native message bubble, sharing a
 * URL, and an upsell view. Each method reads its fields from the PluginCall through extension
 * readers and wraps them in a value object where needed. It then passes them to the presenter and
 * returns the presenter's result on the same call. An IOException from reading or from the
 * presenter is logged and rejects the call with its message; other exceptions are not caught here.
 */
package com.fenrenex.app.features.capacitor.presentation.web.plugin

import com.getcapacitor.annotation.CapacitorPlugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import java.io.IOException
import app.navigation.NativeMessage
import app.navigation.ShareContent
import app.navigation.getContentType
import app.navigation.getMessage
import app.navigation.getNotificationMessage
import app.navigation.getUrl
import app.navigation.parseMessageBubbleType
import app.navigation.toMessageOption
import app.capacitor.presenter.MiscActionsPresenter
import timber.log.Timber

@CapacitorPlugin(name = "MiscActionsPlugin")
class MiscActionsPlugin : BasePlugin() {

  lateinit var presenter: MiscActionsPresenter

  override fun load() {
    super.load()
    Timber.d("MiscActionsPlugin build $FENRENEX_CAPACITOR_BUILD")
  }

  // Actions initiated by web app

  @PluginMethod
  fun androidShouldCreateLogEntry(call: PluginCall) {
    try {
      val text = call.getNotificationMessage()
      sendResultToWebApp(presenter.logMessage(text), call)
    } catch (exception: IOException) {
      Timber.e(exception)
      call.reject(exception.message)
    }
  }

  @PluginMethod
  fun androidShouldDisplayNativeMessage(call: PluginCall) {
    try {
      val text = call.getMessage()
      // The text is read before the bubble type, so if both readers fail, the rejection carries
      // the text reader's message.
      val type = call.parseMessageBubbleType()
      val message = NativeMessage(text, type)
      sendResultToWebApp(presenter.sendNativeMessage(message), call)
    } catch (exception: IOException) {
      Timber.e(exception)
      call.reject(exception.message)
    }
  }

  @PluginMethod
  fun androidShouldShareUrl(call: PluginCall) {
    try {
      val url = call.getUrl()
      val contentType = call.getContentType()
      val shareContent = ShareContent(url, contentType)
      sendResultToWebApp(presenter.shareContent(shareContent), call)
    } catch (exception: IOException) {
      Timber.e(exception)
      call.reject(exception.message)
    }
  }

  @PluginMethod
  fun androidShouldShowUpsellView(call: PluginCall) {
    try {
      // The whole call is turned into the message option in one step, unlike the other methods,
      // which read single fields.
      val upsellMessage = call.toMessageOption()
      sendResultToWebApp(presenter.sendMessage(upsellMessage), call)
    } catch (exception: IOException) {
      Timber.e(exception)
      call.reject(exception.message)
    }
  }
}
