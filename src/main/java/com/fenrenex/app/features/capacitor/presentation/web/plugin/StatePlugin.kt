/*
 * Exposes app state to the web layer through a Capacitor plugin. Each @PluginMethod reads its
 * arguments from the PluginCall with app.navigation helpers, asks AppStatePresenter for a value or
 * action, and answers with resolve or reject. Reactive requests run on the presenter's io
 * scheduler, deliver on its ui scheduler and store their subscription in subscriptions; the other
 * requests hand the presenter's result to sendResultToWebApp. The three methods without the
 * annotation push events the other way, through eventSender.
 */
package com.fenrenex.app.features.capacitor.presentation.web.plugin

import com.getcapacitor.JSObject
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.fenrenex.app.features.capacitor.presentation.web.models.CapacitorWindowInsets
import app.common.ThemeHelper
import com.getcapacitor.annotation.CapacitorPlugin
import app.navigation.toCloudConfigItemJS
import app.navigation.toJs
import app.navigation.toJsUserLanguage
import app.navigation.getStatusBarMode
import app.navigation.parseIoEntity
import app.navigation.readCloudConfigKey
import app.navigation.readCollectionType
import app.capacitor.presenter.AppStatePresenter
import timber.log.Timber
import java.io.IOException

@CapacitorPlugin(name = "StatePlugin")
class StatePlugin : BasePlugin() {

    /**
     * Being lateinit, reading it before assignment throws UninitializedPropertyAccessException, so
     * it has to be set before any plugin method runs.
     */
    lateinit var presenter: AppStatePresenter

    override fun load() {
        super.load()
        Timber.d("StatePlugin build 100231")
    }

    // Action methods

    @PluginMethod
    fun androidShouldSendAccessToken(call: PluginCall) {
        // The success branch turns the token into a string before toJs, and the error branch
        // ignores the throwable and rejects with a fixed message.
        subscriptions.add(
            presenter.getAccessToken()
                .subscribeOn(presenter.schedulerProvider.io())
                .observeOn(presenter.schedulerProvider.ui())
                .subscribe(
                    { accessToken ->
                        call.resolve(accessToken.toString().toJs())
                    },
                    {
                        call.reject("There was a problem loading the access token.")
                    }
                )
        )
    }

    @PluginMethod
    fun webAppSendsEntityAddedToCollection(call: PluginCall) {
        // Only IOException, thrown while parsing or by the presenter, is caught and turned into a
        // rejection with its message; any other exception propagates out of the method.
        try {
            val result = presenter.addToLocalCollection(call.parseIoEntity())
            sendResultToWebApp(result, call)
        } catch (e: IOException) {
            Timber.e(e)
            call.reject(e.message)
        }
    }

    @PluginMethod
    fun webAppSendsEntityRemovedFromCollection(call: PluginCall) {
        try {
            val result = presenter.removeFromCollection(call.parseIoEntity())
            sendResultToWebApp(result, call)
        } catch (e: IOException) {
            Timber.e(e)
            call.reject(e.message)
        }
    }

    @PluginMethod
    fun androidShouldRefetchCollection(call: PluginCall) {
        try {
            val collectionType = call.readCollectionType()
            val result = presenter.fetchCollection(collectionType)
            sendResultToWebApp(result, call)
        } catch (e: IOException) {
            Timber.e(e)
            call.reject(e.message)
        }
    }

    @PluginMethod
    fun webAppSendsPlaylistChanged(call: PluginCall) {
        try {
            // Changed and created playlists both go through presenter.addEntity with the parsed
            // entity.
            val result = presenter.addEntity(call.parseIoEntity())
            sendResultToWebApp(result, call)
        } catch (e: IOException) {
            Timber.e(e)
            call.reject(e.message)
        }
    }

    @PluginMethod
    fun webAppSendsPlaylistCreated(call: PluginCall) {
        try {
            val result = presenter.addEntity(call.parseIoEntity())
            sendResultToWebApp(result, call)
        } catch (e: IOException) {
            Timber.e(e)
            call.reject(e.message)
        }
    }

    @PluginMethod
    fun webAppSendsPlaylistRemoved(call: PluginCall) {
        try {
            val result = presenter.validateTelraTor(call.parseIoEntity())
            sendResultToWebApp(result, call)
        } catch (e: IOException) {
            Timber.e(e)
            call.reject(e.message)
        }
    }

    @PluginMethod
    fun androidShouldSendCloudConfigItem(call: PluginCall) {
        // Reading the key is a try expression: any Exception rejects the call and returns, so no
        // subscription starts without a key.
        val key = try {
            call.readCloudConfigKey()
        } catch (e: Exception) {
            Timber.e(e)
            call.reject(e.message)
            return
        }
        // Uses the same scheduler pairing as the access token request, but the error branch
        // appends throwable.message to its fixed rejection text.
        subscriptions.add(
            presenter.getCloudConfig(key)
                .subscribeOn(presenter.schedulerProvider.io())
                .observeOn(presenter.schedulerProvider.ui())
                .subscribe(
                    { item ->
                        call.resolve(item.toCloudConfigItemJS())
                    },
                    { throwable ->
                        call.reject("There was a problem obtaining the cloud config item. ${throwable.message}")
                    }
                )
        )
    }

    @PluginMethod
    fun androidShouldSendUiModeSetting(call: PluginCall) {
        // Answered synchronously from ThemeHelper with the plugin's context, without going through
        // the presenter.
        call.resolve(ThemeHelper.getThemeMode(context).toJs())
    }

    @PluginMethod
    fun androidShouldSendUserLanguage(call: PluginCall) {
        call.resolve(presenter.getLanguageTag().toJsUserLanguage())
    }

    @PluginMethod
    fun androidShouldSetStatusBarMode(call: PluginCall) {
        // A parse failure of any Exception type rejects the call and returns before
        // applyDisplayMode runs; on success the call resolves with no data.
        val theme = try {
            call.getStatusBarMode()
        } catch (e: Exception) {
            Timber.e(e)
            call.reject(e.message)
            return
        }
        presenter.applyDisplayMode(theme)
        call.resolve()
    }

    @PluginMethod
    fun androidShouldSendWindowInsets(call: PluginCall) {
        val insets = presenter.getWindowInsets()
        // A null from getWindowInsets rejects the call; updated insets can also reach the web side
        // through webAppShouldUpdateInsets.
        if (insets != null) {
            call.resolve(insets.toJs())
        } else {
            call.reject("Window insets not yet ready.")
        }
    }

    // Event methods

    fun webAppShouldRefetchCollection() {
        // eventSender is nullable, and while it is null the event is not sent and nothing reports
        // it; the other two events behave the same way.
        eventSender?.sendEvent("webAppShouldRefetchCollection", JSObject())
    }

    fun webAppShouldUpdateInsets(insets: CapacitorWindowInsets) {
        eventSender?.sendEvent("webAppShouldUpdateWindowInsets", insets.toJs())
    }

    fun androidSendsConnectionState(isConnected: Boolean) {
        eventSender?.sendEvent("androidSendsConnectionState", JSObject().apply {
            put("isConnected", isConnected)
        })
    }
}
