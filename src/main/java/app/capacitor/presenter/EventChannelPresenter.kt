/*
 * Links the web app's EventChannelPlugin to native code in both directions. Errors from the
 * CapacitorErrorReporter stream are forwarded to the plugin, while the plugin's calls become
 * WebEvents for the dispatcher or a back-press signal for the web app. The error subscription is
 * rebuilt on each startObservers, which needs plugin to have been assigned by loadPlugin first.
 */
package app.capacitor.presenter

import app.capacitor3.CapacitorErrorReporter
import app.di.widget.WebEvent
import app.di.widget.WebEventDispatcher
import app.navigation.ErrorMessage
import app.navigation.OperationResult
import com.getcapacitor.Bridge
import com.fenrenex.app.features.capacitor.presentation.web.plugin.EventChannelPlugin
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider

class EventChannelPresenter(
    private val schedulerProvider: BaseSchedulerProvider,
    private val errorReporter: CapacitorErrorReporter,
    private val webToNativeEventDispatcher: WebEventDispatcher
) : BasePluginPresenter<EventChannelPlugin>() {

    private fun observeErrors() {
        val disposable = errorReporter.errors
            .compose(schedulerProvider.applyDefaultSchedulers())
            .subscribe(::sendError)
        disposables.add(disposable)
    }

    override fun start() {
        plugin.presenter = this
    }

    override fun startObservers() {
        // Every resume refreshes, so the subscription of the last one is dropped first.
        disposables.clear()
        observeErrors()
    }

    fun sendError(errorMessage: ErrorMessage) {
        plugin.androidSendsError(errorMessage)
    }

    override fun getViewType(): Class<*> = EventChannelPlugin::class.java

    override fun attach(bridge: Bridge) {
        loadPlugin(
            bridge = bridge,
            nameForWeb = "EventChannelPlugin"
        )
    }

    /**
     * Tells the web app a back press happened and returns Success without waiting for it to be
     * handled.
     */
    fun sendBackPressed(): OperationResult {
        plugin.androidSendsBackPressed()
        return OperationResult.Success
    }

    /**
     * The given path is dispatched to native listeners inside a BackPressNotHandled event.
     */
    fun dispatchPathChange(currentPath: String): OperationResult {
        webToNativeEventDispatcher.dispatch(
            WebEvent.BackPressNotHandled(currentPath)
        )
        return OperationResult.Success
    }

    /**
     * Dispatches ResetLoadingState; nothing is passed from the web app.
     */
    fun dispatchDefault(): OperationResult {
        webToNativeEventDispatcher.dispatch(
            WebEvent.ResetLoadingState
        )
        return OperationResult.Success
    }

}
