/*
 * Lets the web app follow the download state of one entity. subscribe keeps its PluginCall alive
 * and hands the entity to the presenter, and app code later pushes each status through
 * sendLatestDownloadStatus, which resolves that same call again. The other web methods act on the
 * subscribed entity through the presenter. unsubscribe drops the kept call before clearing
 * downloads.
 */
package com.fenrenex.app.features.capacitor.presentation.web.plugin

import com.getcapacitor.annotation.CapacitorPlugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.fenrenex.models.ui.DownloadStatusUpdate
import app.downloads2.toPayload
import java.io.IOException
import app.navigation.readEntityIdOrSlug
import app.navigation.readEntityType
import app.navigation.IoEntity
import app.capacitor.presenter.DownloadPresenter
import timber.log.Timber

@CapacitorPlugin(name = "DownloadPlugin")
class DownloadPlugin : BasePlugin() {

  /**
   * The single kept-alive subscribe call; it is null when nobody is subscribed, in which case
   * status updates are dropped.
   */
  private var savedSubscribeCall: PluginCall? = null

  /**
   * Must be assigned before any web method runs, or Kotlin throws on first access.
   */
  lateinit var presenter: DownloadPresenter

  override fun load() {
    super.load()
    Timber.d("DownloadPlugin build $FENRENEX_CAPACITOR_BUILD")
  }

  private fun releaseSubscribeCall() {
    savedSubscribeCall?.let {
      bridge.releaseCall(it)
      savedSubscribeCall = null
    }
  }

  private fun saveSubscribeCall(call: PluginCall) {
    // only 1 subscriber allowed at the same time
    releaseSubscribeCall()

    savedSubscribeCall = call
    call.setKeepAlive(true)
  }

  /**
   * This is NOT triggered by capacitor bridge (web event). It's triggered by app logic,
   * e.g. a download status change.
   */
  fun sendLatestDownloadStatus(downloadStatusUpdate: DownloadStatusUpdate) {
    savedSubscribeCall?.resolve(downloadStatusUpdate.toPayload())
  }

  @PluginMethod(returnType = "callback")
  fun subscribe(call: PluginCall) {
    // The fields are read before the call is saved, so a read failure rejects this call and leaves
    // any earlier subscriber in place.
    try {
      val entityType = call.readEntityType()
      val entityIdOrSlug = call.readEntityIdOrSlug()
      val ioEntity = IoEntity(entityType, entityIdOrSlug)

      saveSubscribeCall(call)
      presenter.downloadEntity(ioEntity)
    } catch (exception: IOException) {
      Timber.e(exception)
      call.reject(exception.message)
    }
  }

  // Actions initiated by web app

  @PluginMethod
  fun downloadSubscribedEntity(call: PluginCall) {
    val result = presenter.startDownloadIfOnline()
    sendResultToWebApp(result, call)
  }

  @PluginMethod
  fun removeDownloadForSubscribedEntity(call: PluginCall) {
    val result = presenter.cancelDownload()
    sendResultToWebApp(result, call)
  }

  @PluginMethod
  fun unsubscribe(call: PluginCall) {
    releaseSubscribeCall()

    val simpleResult = presenter.clearDownloads()
    sendResultToWebApp(simpleResult, call)
  }
}
