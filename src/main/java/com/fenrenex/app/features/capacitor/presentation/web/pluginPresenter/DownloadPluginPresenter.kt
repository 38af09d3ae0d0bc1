/*
 * Relays download commands from the web app to DownloadController and pushes the controller's
 * status updates back to the plugin. The constructor starts watching WebEventChannel for a
 * download toggle proxy, while the status and error streams are subscribed only on the first
 * webAppMounted call. Every status that passes through androidSendsDownloadStatus is cached, so it
 * can be sent again before an error is reported. All disposables go into the shared subscriptions
 * collection, and onDestroy runs the base teardown before the controller's own.
 */
package com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter

import com.getcapacitor.Bridge
import com.getcapacitor.Plugin
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.capacitor.domain.download.DownloadController
import com.fenrenex.app.features.capacitor.domain.models.DownloadStatusUpdate
import com.fenrenex.app.features.capacitor.domain.util.IsOnline
import com.fenrenex.app.features.capacitor.presentation.communication.WebEventChannel
import com.fenrenex.app.features.capacitor.presentation.web.contracts.DownloadPluginContract
import com.fenrenex.app.features.capacitor.presentation.web.helper.ErrorReporter
import com.fenrenex.app.features.capacitor.presentation.web.models.CalledBy
import com.fenrenex.app.features.capacitor.presentation.web.models.Contract
import com.fenrenex.app.features.capacitor.presentation.web.models.IOEntity
import com.fenrenex.app.features.capacitor.presentation.web.models.SimpleResult
import com.fenrenex.app.features.capacitor.presentation.web.plugin.DownloadPlugin

import javax.inject.Inject

/**
 * Handles communication between [DownloadPlugin] and [DownloadController]. <br>
 * [onDestroy] also frees the [DownloadController].
 */
class DownloadPluginPresenter @Inject constructor(
    override val schedulerProvider: BaseSchedulerProvider,
    private val downloadController: DownloadController,
    private val isOnline: IsOnline,
    private val webEventChannel: WebEventChannel,
    private val errorReporter: ErrorReporter
) : BasePluginPresenterImpl<DownloadPlugin>(), DownloadPluginContract.Presenter {

    /**
     * Last status forwarded to the plugin. It stays null until the first update, and while it is
     * null sendLatestDownloadStatusToWeb does nothing.
     */
    private var latestDownloadStatusUpdate: DownloadStatusUpdate? = null

    init {
        // Runs at construction, so proxy-ready events are watched from then on, whether or not
        // webAppMounted has been called.
        awaitDownloadToggleProxy()
    }

    @Contract
    @CalledBy(caller = "web_app")
    override fun setup(entity: IOEntity): SimpleResult {
        // Nothing is caught here, so an exception from the controller reaches the caller instead
        // of becoming an error result.
        downloadController.setup(entity)
        return SimpleResult.success()
    }

    // Note: same naming as in the interface
    @Contract
    @CalledBy(caller = "web_app")
    override fun androidShouldDownload(): SimpleResult {
        // The offline check comes first, so the controller is not called at all without a
        // connection.
        return if (!isOnline()) {
            SimpleResult.error("This feature requires an internet connection.")
        } else {
            try {
                downloadController.download()
                SimpleResult.success()
            } catch (e: IllegalStateException) {
                SimpleResult.error(e.message ?: "")
            }
        }
    }

    // Note: same naming as in the interface
    @Contract
    @CalledBy(caller = "web_app")
    override fun androidShouldRemoveDownload(): SimpleResult {
        return try {
            downloadController.removeDownload()
            SimpleResult.success()
        } catch (e: IllegalStateException) {
            SimpleResult.error(e.message ?: "")
        }
    }

    // Note: same naming as in the interface
    @Contract
    @CalledBy(caller = "android")
    override fun androidSendsDownloadStatus(downloadStatusUpdate: DownloadStatusUpdate) {
        // The value is cached before it is forwarded, so a later replay sends exactly what the web
        // app last received.
        latestDownloadStatusUpdate = downloadStatusUpdate
        plugin.androidSendsDownloadStatus(downloadStatusUpdate)
    }

    /**
     * Replays the cached status through androidSendsDownloadStatus, which stores the same value
     * again and forwards it to the plugin.
     */
    fun sendLatestDownloadStatusToWeb() {
        latestDownloadStatusUpdate?.let {
            androidSendsDownloadStatus(it)
        }
    }

    private fun setupSubscriptions() {
        observeDownloadStatusUpdates()
        observeErrorEvents()
    }

    private fun observeDownloadStatusUpdates() {
        val disposable = downloadController
            .downloadStatusUpdates
            .compose(schedulerProvider.applyDefaultSchedulers())
            .subscribe {
                androidSendsDownloadStatus(it)
            }
        subscriptions.add(disposable)
    }
    private fun observeErrorEvents() {
        val disposable = downloadController
            .errors
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.io())
            .subscribe {
                // On an error, resend the latest download status to the web app before reporting it.
                sendLatestDownloadStatusToWeb()
                // Error fields are passed through unchanged. The status resend above happens
                // first, on the same io thread.
                errorReporter.reportError(it.customMessage, it.throwable)
            }
        subscriptions.add(disposable)
    }
    private fun awaitDownloadToggleProxy() {
        val disposable = webEventChannel
            .events
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.io())
            .filter {
                it is WebEventChannel.WebEvent.DownloadToggleProxyReady
            }
            .map {
                // This cast cannot fail, because the filter lets only DownloadToggleProxyReady
                // events through.
                it as WebEventChannel.WebEvent.DownloadToggleProxyReady
            }
            .subscribe {
                downloadController.setDownloadToggleProxy(it.downloadToggleProxy)
            }

        subscriptions.add(disposable)
    }

    override fun initialize(bridge: Bridge) {
        initializeBase(bridge, DOWNLOAD_PLUGIN_NAME)
    }

    override fun bindToPlugin() {
        plugin.setPresenter(this)
    }

    override fun webAppMounted() {
        // Status and error streams are observed only from the first mount onward; a later mount
        // (the web app reloaded) keeps those subscriptions rather than adding more.
        if (isWebAppMounted) return
        isWebAppMounted = true
        setupSubscriptions()
    }

    /**
     * Guard for webAppMounted. It starts false and is only ever set to true.
     */
    private var isWebAppMounted: Boolean = false

    override val capacitorPluginClass: Class<out Plugin> = DownloadPlugin::class.java

    override fun onDestroy() {
        super.onDestroy()
        // Base teardown runs first, then the controller is released.
        downloadController.onDestroy()
    }

    companion object {
        /**
         * Name handed to initializeBase when the presenter is initialized.
         */
        const val DOWNLOAD_PLUGIN_NAME = "DownloadPlugin"
    }
}
