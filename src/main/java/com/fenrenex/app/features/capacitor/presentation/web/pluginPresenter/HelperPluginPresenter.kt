/*
 * Connects the helper plugin's web calls to the Android side. Calls from the web app are either
 * written to the debug log or turned into events on the Android event channel, and each is
 * answered with a success result. In the other direction, benchmark results published on the web
 * event channel are pushed to the plugin. The benchmark subscription is set up in the constructor
 * and kept in the inherited subscriptions. initialize registers the presenter under the helper
 * plugin name, and bindToPlugin hands the presenter to the plugin.
 */
package com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter

import com.getcapacitor.Bridge
import com.getcapacitor.Plugin
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.capacitor.domain.util.benchmark.BenchmarkResult
import com.fenrenex.app.features.capacitor.presentation.communication.AndroidEventChannel
import com.fenrenex.app.features.capacitor.presentation.communication.AndroidEventChannel.AndroidEvent
import com.fenrenex.app.features.capacitor.presentation.communication.WebEventChannel
import com.fenrenex.app.features.capacitor.presentation.communication.WebEventChannel.WebEvent
import com.fenrenex.app.features.capacitor.presentation.web.contracts.HelperPluginContract
import com.fenrenex.app.features.capacitor.presentation.web.models.CalledBy
import com.fenrenex.app.features.capacitor.presentation.web.models.Contract
import com.fenrenex.app.features.capacitor.presentation.web.models.MessageBubbleMessage
import com.fenrenex.app.features.capacitor.presentation.web.models.MessageBubbleType
import com.fenrenex.app.features.capacitor.presentation.web.models.SimpleResult
import com.fenrenex.app.features.capacitor.presentation.web.models.ToastMessage
import com.fenrenex.app.features.capacitor.presentation.web.plugin.HelperPlugin
import javax.inject.Inject
import timber.log.Timber

class HelperPluginPresenter @Inject constructor(
    override val schedulerProvider: BaseSchedulerProvider,
    private val androidEventChannel: AndroidEventChannel,
    private val webEventChannel: WebEventChannel
) :
    BasePluginPresenterImpl<HelperPlugin>(),
    HelperPluginContract.Presenter {

    init {
        // Runs after the base class is constructed, so the inherited subscriptions container
        // already exists when this adds to it.
        awaitBenchmarkResult()
    }

    @CalledBy(caller = "web_app")
    @Contract
    override fun androidShouldCreateLogEntry(message: String): SimpleResult {
        // Only writes the text to the debug log. Nothing is sent back to the web app beyond the
        // success result.
        Timber.d("🌐 ⇨ 📱: $message")
        return SimpleResult.success()
    }

    @CalledBy(caller = "web_app")
    @Contract
    override fun androidShouldCreateMessageBubble(
        message: MessageBubbleMessage,
        type: MessageBubbleType
    ): SimpleResult {
        val toastMessage = ToastMessage(message, type)
        // The toast is shown by whoever observes the Android event channel. Success here means the
        // event was added, not that the toast was displayed.
        androidEventChannel.addEvent(AndroidEvent.DisplayToastMessage(toastMessage))
        return SimpleResult.success()
    }

    @CalledBy(caller = "web_app")
    @Contract
    override fun androidShouldShareUrl(url: String, contentTypeString: String?): SimpleResult {
        // contentTypeString may be null and is passed through unchanged to the share event.
        androidEventChannel.addEvent(AndroidEvent.ShareUrl(url, contentTypeString))
        return SimpleResult.success()
    }

    @CalledBy(caller = "android")
    @Contract
    override fun androidSendsNewBenchmarkAvailable(result: BenchmarkResult) {
        // Reached from the subscription below, so it runs on the io scheduler. It reads plugin at
        // call time and forwards the result to it unchanged.
        plugin.androidSendsNewBenchmarkAvailable(result)
    }

    private fun awaitBenchmarkResult() {
        // Only BenchMarkResultAvailable events pass the filter, so the cast in map cannot fail.
        // Both subscription and observation use the io scheduler.
        subscriptions.add(
            webEventChannel.events
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .filter { it is WebEvent.BenchMarkResultAvailable }
                .map { it as WebEvent.BenchMarkResultAvailable }
                .subscribe { androidSendsNewBenchmarkAvailable(it.benchmarkResult) }
        )
    }

    override fun initialize(bridge: Bridge) {
        initializeBase(bridge, HELPER_PLUGIN_NAME)
    }

    /**
     * The Capacitor plugin class paired with this presenter.
     */
    override val capacitorPluginClass: Class<out Plugin> = HelperPlugin::class.java

    override fun webAppMounted() {

    }

    override fun bindToPlugin() {
        plugin.setPresenter(this)
    }

    companion object {
        /**
         * Name passed to initializeBase when the bridge is set up.
         */
        const val HELPER_PLUGIN_NAME = "HelperPlugin"
    }
}
