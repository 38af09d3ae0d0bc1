/*
 * Connects playback between the web app and the native player. Android reports the ad or track now
 * playing, and general playback info, to the web app through typed emitter methods. The web app
 * asks to play an entity or a video, to resume, or to stop. Play requests are read and checked
 * here, then passed as IoEntity or VideoInformation to the presenter, whose result resolves or
 * rejects the call. An IOException from reading or checking becomes a rejection.
 */
package com.fenrenex.app.features.capacitor.presentation.web.plugin

import com.getcapacitor.annotation.CapacitorPlugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import java.io.IOException
import app.navigation.readEntityIdOrSlug
import app.navigation.readEntityName
import app.navigation.readEntityType
import app.navigation.readStartIndex
import app.navigation.EntityType
import app.navigation.IoEntity
import app.playback.PlaybackInfo
import app.playback.PlaybackItem
import app.capacitor.presenter.PlayerPresenter
import timber.log.Timber
import app.injection.VideoInformation
import app.injection.readStartTimestamp
import app.injection.readVideoHash
import app.injection.readVideoType

@CapacitorPlugin(name = "PlayerPlugin")
class PlayerPlugin : BasePlugin() {

  lateinit var presenter: PlayerPresenter

  override fun load() {
    super.load()
    Timber.d("PlayerPlugin build $FENRENEX_CAPACITOR_BUILD")
  }

  // Actions from Android

  fun androidSendsCurrentPlayedAd(ad: PlaybackItem.AdItem) {
    eventSender?.sendAd("androidSendsCurrentPlayedAd", ad)
  }

  fun androidSendsCurrentPlayedTrack(track: PlaybackItem.TrackItem) {
    eventSender?.sendTrack("androidSendsCurrentPlayedTrack", track)
  }

  fun androidSendsPlaybackInfo(playbackInfo: PlaybackInfo) {
    eventSender?.sendPlaybackInfo("androidSendsPlaybackInfo", playbackInfo)
  }

  // Actions initiated by web app

  @PluginMethod
  fun androidShouldPlay(call: PluginCall) {
    try {
      val entityType = call.readEntityType()
      val entityIdOrSlug = call.readEntityIdOrSlug()
      val entityName = call.readEntityName()
      val startIndex = call.readStartIndex()

      // A start index is only accepted for entity types that allow it. For example, startIndex 3
      // with a disallowed type throws here, the catch below rejects the call with this message,
      // and the presenter is never called. A null start index always passes.
      if (startIndex != null && !EntityType.allowsStartIndex(entityType)) {
        throw IOException("startIndex is not allowed for entityType=$entityType")
      }

      sendResultToWebApp(
        presenter.saveEntity(
          IoEntity(
            entityType,
            entityIdOrSlug,
            entityName,
            startIndex
          )
        ),
        call
      )
    } catch (exception: IOException) {
      Timber.e(exception)
      call.reject(exception.message)
    }
  }

  @PluginMethod
  fun androidShouldPlayVideo(call: PluginCall) {
    try {
      val videoType = call.readVideoType()
      val videoHash = call.readVideoHash()
      // All three video fields are read before anything is sent, so a failing read leaves the
      // presenter untouched.
      val startTimestamp = call.readStartTimestamp()

      sendResultToWebApp(
        presenter.sendVideoInformation(
          VideoInformation(
            videoType,
            videoHash,
            startTimestamp
          )
        ),
        call
      )
    } catch (exception: IOException) {
      Timber.e(exception)
      call.reject(exception.message)
    }
  }

  @PluginMethod
  fun androidShouldResume(call: PluginCall) {
    sendResultToWebApp(presenter.resumePlayback(), call)
  }

  @PluginMethod
  fun androidShouldStopPlayback(call: PluginCall) {
    sendResultToWebApp(presenter.pausePlayback(), call)
  }
}
