/*
 * Bridges navigation between the web app and native screens. Android pushes navigation requests to
 * the web app as named events, such as opening the add-to-playlist modal or going to a location.
 * The web app invokes the annotated methods to open native destinations, report its current
 * location and loading state, or fetch the start location. Each web method reads its arguments,
 * hands them to the presenter and answers through sendResultToWebApp, except the start location,
 * which resolves directly. Some methods catch every Exception and pass it to reject as the cause;
 * others catch only IOException.
 */
package com.fenrenex.app.features.capacitor.presentation.web.plugin

import com.getcapacitor.annotation.CapacitorPlugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.fenrenex.models.WebLocation
import app.destinations.Destination
import java.io.IOException
import locations.LocationMapper
import app.navigation.OpenAddToPlaylistModalPayload
import app.navigation.getCurrentLocation
import app.navigation.getReceiverAddress
import app.navigation.getUrl
import app.navigation.parseIoEntity
import app.navigation.parseWebAppLoading
import app.navigation.readCollectionSubpage
import app.navigation.toJsObject
import app.capacitor.presenter.NavigationPresenter
import com.fenrenex.app.features.capacitor.presentation.web.models.getCategory
import com.fenrenex.app.features.capacitor.presentation.web.models.getConcertSlug
import com.fenrenex.app.features.capacitor.presentation.web.models.getProfileId
import com.fenrenex.app.features.capacitor.presentation.web.models.getSelectedPage
import timber.log.Timber

@CapacitorPlugin(name = "NavigationPlugin")
class NavigationPlugin : BasePlugin() {

  /**
   * Must be set before the bridge calls any web method; an unset lateinit property throws on
   * access.
   */
  lateinit var presenter: NavigationPresenter

  override fun load() {
    super.load()
    Timber.d("NavigationPlugin build $FENRENEX_CAPACITOR_BUILD")
  }

  // Actions from Android

  fun webAppShouldOpenAddToPlaylistModal(trackIds: List<String>, backStackSource: Destination) {
    // trackIds and backStackSource are wrapped in one payload so the web app receives both in a
    // single JSON object.
    val result = OpenAddToPlaylistModalPayload(trackIds, backStackSource)

    eventSender?.sendEvent("webAppShouldOpenAddToPlaylistModal", result.toJsObject())
  }

  fun webAppShouldNavigateToLocation(webLocation: WebLocation) {
    eventSender?.sendEvent("webAppShouldNavigateToLocation", LocationMapper.toJsObject(webLocation))
  }

  // Actions initiated by web app

  @PluginMethod(returnType = "promise")
  fun androidShouldOpenCollection(call: PluginCall) {
    // Catches any Exception, not only IOException, and passes it to reject so the web side gets
    // the cause along with the message.
    try {
      val payload = call.readCollectionSubpage()
      sendResultToWebApp(presenter.openDestination(payload), call)
    } catch (exception: Exception) {
      Timber.e(exception)
      call.reject(exception.message, exception)
    }
  }

  @PluginMethod
  fun androidShouldOpenMailApp(call: PluginCall) {
    try {
      val receiverAddress = call.getReceiverAddress()
      sendResultToWebApp(presenter.sendEmail(receiverAddress), call)
    } catch (exception: Exception) {
      Timber.e(exception)
      call.reject(exception.message, exception)
    }
  }

  @PluginMethod
  fun androidShouldOpenMaxiPlayer(call: PluginCall) {
    // No arguments are read here, so there is no try block; an exception from the presenter is not
    // handled in this method.
    sendResultToWebApp(presenter.openMaxiPlayer(), call)
  }

  @PluginMethod
  fun androidShouldOpenSettings(call: PluginCall) {
    sendResultToWebApp(presenter.requestSearch(), call)
  }

  @PluginMethod
  fun androidShouldOpenSubscriptionPage(call: PluginCall) {
    sendResultToWebApp(presenter.openSubscription(), call)
  }

  @PluginMethod
  fun androidShouldOpenUpgradeExistingSubscriptionPage(call: PluginCall) {
    sendResultToWebApp(presenter.openWebsite(), call)
  }

  @PluginMethod
  fun androidShouldOpenUrl(call: PluginCall) {
    try {
      val url = call.getUrl()
      val operationResult = presenter.openUrl(url)
      sendResultToWebApp(operationResult, call)
    } catch (exception: Exception) {
      Timber.e(exception)
      call.reject(exception.message, exception)
    }
  }

  @PluginMethod
  fun androidShouldSendStartLocation(call: PluginCall) {
    // The value may be null; it is passed to the mapper as is, and the call is resolved directly,
    // never rejected here.
    val startLocation: WebLocation? = presenter.startLocation

    call.resolve(LocationMapper.toJsObject(startLocation))
  }

  @PluginMethod
  fun webAppSendsCurrentLocation(call: PluginCall) {
    // Only IOException is caught here, so other failures while reading the location are not turned
    // into a rejection by this method.
    try {
      val currentLocation = call.getCurrentLocation()
      sendResultToWebApp(presenter.openLocation(currentLocation), call)
    } catch (exception: IOException) {
      Timber.e(exception)
      call.reject(exception.message)
    }
  }

  @PluginMethod
  fun webAppSendsLoadingState(call: PluginCall) {
    try {
      val loadingState = call.parseWebAppLoading()
      sendResultToWebApp(presenter.onLoadingStateChanged(loadingState), call)
    } catch (exception: IOException) {
      Timber.e(exception)
      call.reject(exception.message)
    }
  }

  @PluginMethod
  fun androidShouldOpenExplorePage(call: PluginCall) {
    try {
      sendResultToWebApp(presenter.openExplorePage(call.getCategory()), call)
    } catch (exception: IOException) {
      Timber.e(exception)
      call.reject(exception.message)
    }
  }

  @PluginMethod
  fun androidShouldOpenMusicEntity(call: PluginCall) {
    try {
      sendResultToWebApp(presenter.openMusicEntity(call.parseIoEntity()), call)
    } catch (exception: IOException) {
      Timber.e(exception)
      call.reject(exception.message)
    }
  }

  @PluginMethod
  fun androidShouldOpenProfile(call: PluginCall) {
    try {
      // Both arguments are evaluated before the presenter is called, profile id first; a failure
      // in either rejects the call.
      sendResultToWebApp(presenter.openProfile(call.getProfileId(), call.getSelectedPage()), call)
    } catch (exception: IOException) {
      Timber.e(exception)
      call.reject(exception.message)
    }
  }

  @PluginMethod
  fun androidShouldOpenSearch(call: PluginCall) {
    sendResultToWebApp(presenter.openSearch(), call)
  }

  @PluginMethod
  fun androidShouldOpenConcertTab(call: PluginCall) {
    sendResultToWebApp(presenter.openConcertTab(), call)
  }

  @PluginMethod
  fun androidShouldOpenConcert(call: PluginCall) {
    try {
      sendResultToWebApp(presenter.openConcert(call.getConcertSlug()), call)
    } catch (exception: IOException) {
      Timber.e(exception)
      call.reject(exception.message)
    }
  }
}
