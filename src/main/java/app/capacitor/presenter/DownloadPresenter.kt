package app.capacitor.presenter

import app.capacitor3.CapacitorErrorReporter
import app.download2.DownloadToggleContract
import app.navigation.IoEntity
import app.navigation.OperationResult
import com.getcapacitor.Bridge
import com.fenrenex.app.features.capacitor.presentation.web.plugin.DownloadPlugin
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.core.util.device.IsDeviceOnlineUseCase
import com.fenrenex.models.ui.DownloadStatusUpdate

/**
 * Connects the DownloadToggleContract to the web app and keeps the latest status so it can be sent again.
 */
class DownloadPresenter(
    private val schedulerProvider: BaseSchedulerProvider,
    private val downloadController: DownloadToggleContract,
    private val isDeviceOnlineUseCase: IsDeviceOnlineUseCase,
    private val errorReporter: CapacitorErrorReporter
) : BasePluginPresenter<DownloadPlugin>() {

    /**
     * The most recently emitted update
     */
    private var latestStatus: DownloadStatusUpdate? = null

    private fun observeDownloadStatus() {
        val disposable = downloadController.downloadStatusUpdates()
            .compose(schedulerProvider.applyDefaultSchedulers())
            .subscribe(::sendDownloadStatus)
        disposables.add(disposable)
    }

    /**
     * Uses the same default schedulers as the status updates, so the status resend below reaches
     * the plugin on the same thread as new statuses.
     */
    private fun observeErrors() {
        val disposable = downloadController.errors()
            .compose(schedulerProvider.applyDefaultSchedulers())
            .subscribe {
                // The last known status is sent again before the error is reported. This lets the
                // web app redraw its state after the failure.
                resendLatestStatus()
                errorReporter.reportError(
                    customMessage = it.customMessage,
                    throwable = it.throwable
                )
            }
        disposables.add(disposable)
    }

    /**
     * Every status sent to the web app is stored first, so resendLatestStatus always repeats the
     * newest one.
     */
    private fun sendDownloadStatus(downloadStatus: DownloadStatusUpdate) {
        /* Helper to send status to web app */
        latestStatus = downloadStatus
        plugin.sendLatestDownloadStatus(downloadStatus)
    }

    override fun start() {
        plugin.presenter = this
    }

    override fun startObservers() {
        // Every resume refreshes, so the subscriptions of the last one are dropped first.
        disposables.clear()
        observeDownloadStatus()
        observeErrors()
    }

    override fun getViewType(): Class<*> = DownloadPlugin::class.java

    override fun attach(bridge: Bridge) {
        loadPlugin(
            bridge = bridge,
            nameForWeb = "DownloadPlugin"
        )
    }

    /* Receiving methods */

    /**
     * Starts the download if the device is online.
     */
    fun startDownloadIfOnline(): OperationResult {
        // When offline, the controller is never called. An IllegalStateException from
        // download() becomes an Error with its message, or "" if there is none.
        return if (!isDeviceOnlineUseCase()) {
            return OperationResult.Error("This feature requires an internet connection.")
        } else try {
            downloadController.download()
            OperationResult.Success
        } catch (e: IllegalStateException) {
            OperationResult.Error(e.message ?: "")
        }
    }

    override fun onDestroy() {
        // Subscriptions are disposed before the controller is destroyed, so no status or error
        // callback reaches the plugin afterwards.
        super.onDestroy()
        downloadController.onDestroy()
    }

    fun cancelDownload(): OperationResult {
        return try {
            downloadController.cancelDownload()
            OperationResult.Success
        } catch (e: IllegalStateException) {
            OperationResult.Error(e.message ?: "")
        }
    }

    /**
     * Sends nothing if no status has arrived yet, or since clearDownloads.
     */
    fun resendLatestStatus() {
        latestStatus?.let { sendDownloadStatus(it) }
    }

    fun downloadEntity(entity: IoEntity) {
        // Earlier download state is cleared before the new entity is downloaded.
        downloadController.unsubscribe()
        downloadController.subscribe(entity)
    }

    fun clearDownloads(): OperationResult {
        // Dropped so that a later resend cannot send a status from before the clear.
        latestStatus = null
        downloadController.unsubscribe()
        return OperationResult.Success
    }

}
