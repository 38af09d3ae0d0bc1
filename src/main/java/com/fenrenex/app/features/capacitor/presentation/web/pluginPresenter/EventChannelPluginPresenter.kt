/*
 * Bridges the two event channels with EventChannelPlugin in both directions. Web-app calls become
 * AndroidEventChannel events and always return success. Back presses arriving on WebEventChannel
 * and messages from ErrorReporter's stream are forwarded to the plugin, but only after the first
 * webAppMounted call. simulateAndroidBackPress lets the web app trigger the same plugin
 * notification an Android back press produces. All disposables are added to the shared
 * subscriptions collection.
 */
package com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter

import com.getcapacitor.Bridge
import com.getcapacitor.Plugin
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.capacitor.presentation.communication.AndroidEventChannel
import com.fenrenex.app.features.capacitor.presentation.communication.AndroidEventChannel.AndroidEvent.BackPressNotHandledByWeb
import com.fenrenex.app.features.capacitor.presentation.communication.AndroidEventChannel.AndroidEvent.NewScrollOffsetY
import com.fenrenex.app.features.capacitor.presentation.communication.AndroidEventChannel.AndroidEvent.WebAppMounted
import com.fenrenex.app.features.capacitor.presentation.communication.WebEventChannel
import com.fenrenex.app.features.capacitor.presentation.communication.WebEventChannel.WebEvent.BackPressed
import com.fenrenex.app.features.capacitor.presentation.web.contracts.EventChannelPluginContract
import com.fenrenex.app.features.capacitor.presentation.web.helper.ErrorReporter
import com.fenrenex.app.features.capacitor.presentation.web.models.CalledBy
import com.fenrenex.app.features.capacitor.presentation.web.models.Contract
import com.fenrenex.app.features.capacitor.presentation.web.models.ErrorMessage
import com.fenrenex.app.features.capacitor.presentation.web.models.SimpleResult
import com.fenrenex.app.features.capacitor.presentation.web.plugin.EventChannelPlugin

import javax.inject.Inject

class EventChannelPluginPresenter @Inject constructor(
    override val schedulerProvider: BaseSchedulerProvider,
    private val errorReporter: ErrorReporter,
    private val androidEventChannel: AndroidEventChannel,
    private val webEventChannel: WebEventChannel
) : BasePluginPresenterImpl<EventChannelPlugin>(), EventChannelPluginContract.Presenter {

    @Contract
    @CalledBy(caller = "android")
    override fun androidSendsBackPressed() {
        // This is the shared path for both the BackPressed subscription and
        // simulateAndroidBackPress.
        plugin.androidSendsBackPressed()
    }

    @Contract
    @CalledBy(caller = "android")
    override fun androidSendsError(errorMessage: ErrorMessage) {
        plugin.androidSendsError(errorMessage)
    }

    @Contract
    @CalledBy(caller = "web_app")
    override fun webAppSendsBackPressNotHandled(): SimpleResult {
        // Success only means the event was handed to the channel. It says nothing about how
        // Android then handles the unhandled back press.
        androidEventChannel.addEvent(BackPressNotHandledByWeb)
        return SimpleResult.success()
    }

    @Contract
    @CalledBy(caller = "web_app")
    override fun webAppSendsIsMounted(): SimpleResult {
        // The only effect here is emitting WebAppMounted. This method does not set the mounted
        // flag or start subscriptions itself.
        androidEventChannel.addEvent(WebAppMounted)
        return SimpleResult.success()
    }

    @Contract
    @CalledBy(caller = "web_app")
    override fun webAppSendsScrollOffsetY(scrollOffsetY: Int): SimpleResult {
        // The offset is wrapped as given, with no range check, so a value such as -40 reaches
        // observers unchanged.
        androidEventChannel.addEvent(NewScrollOffsetY(scrollOffsetY))
        return SimpleResult.success()
    }

    @Contract
    @CalledBy(caller = "web_app")
    override fun simulateAndroidBackPress(): SimpleResult {
        // This calls the same method the BackPressed subscription uses, so the plugin gets an
        // identical notification without any event passing through WebEventChannel.
        androidSendsBackPressed()
        return SimpleResult.success()
    }

    private fun setupSubscriptions() {
        observeBackPressedEvents()
        observeErrorMessages()
    }

    private fun observeBackPressedEvents() {
        val disposable = webEventChannel.events
            .compose(schedulerProvider.applyDefaultSchedulers())
            .filter {
                // Only BackPressed events pass this filter. Every other web event is ignored by
                // this subscription.
                it is BackPressed
            }
            .subscribe {
                androidSendsBackPressed()
            }
        subscriptions.add(disposable)
    }

    private fun observeErrorMessages() {
        val disposable = errorReporter.errorStream
            .compose(schedulerProvider.applyDefaultSchedulers())
            .subscribe { message ->
                androidSendsError(message)
            }
        subscriptions.add(disposable)
    }

    override fun initialize(bridge: Bridge) {
        initializeBase(bridge, EVENT_CHANNEL_PLUGIN_NAME)
    }

    override fun bindToPlugin() {
        plugin.setPresenter(this)
    }

    override fun webAppMounted() {
        // Back presses and errors are observed only from the first mount onward; a later mount
        // (the web app reloaded) keeps those subscriptions rather than adding more.
        if (isWebAppMounted) return
        // The flag is set before subscribing, so later calls return early at the guard above.
        isWebAppMounted = true
        setupSubscriptions()
    }

    private var isWebAppMounted: Boolean = false

    /**
     * Plugin class this presenter is tied to, exposed through the override.
     */
    override val capacitorPluginClass: Class<out Plugin> = EventChannelPlugin::class.java

    companion object {
        /**
         * Name handed to initializeBase when the presenter is initialized.
         */
        const val EVENT_CHANNEL_PLUGIN_NAME = "EventChannelPlugin"
    }
}
