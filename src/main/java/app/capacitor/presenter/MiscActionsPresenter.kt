/*
 * Receives calls from the web side through MiscActionsPlugin and turns each one into either a
 * debug log line or a WebEvent handed to the shared dispatcher. start() gives this presenter to
 * the plugin that attach() loads under the name "MiscActionsPlugin". Every action returns
 * OperationResult.Success right away, and whatever reacts to the dispatched event runs elsewhere.
 */
package app.capacitor.presenter

import app.di.widget.WebEvent
import app.di.widget.WebEventDispatcher
import app.navigation.NativeMessage
import app.navigation.OperationResult
import app.navigation.ShareContent
import app.navigation.UpsellBottomSheetMessage
import com.getcapacitor.Bridge
import com.fenrenex.app.features.capacitor.presentation.web.plugin.MiscActionsPlugin
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import timber.log.Timber

/**
 *  Presents the actions regarding various different events we'd like to let the web know about
 *  or ask the native to do for us, that don't really fit anywhere else
 */
class MiscActionsPresenter(
    private val schedulerProvider: BaseSchedulerProvider,
    private val eventDispatcher: WebEventDispatcher,
) : BasePluginPresenter<MiscActionsPlugin>() {

    override fun getViewType(): Class<*> = MiscActionsPlugin::class.java

    override fun start() {
        getPlugin<MiscActionsPlugin>().presenter = this
    }

    override fun attach(bridge: Bridge) {
        loadPlugin(bridge, "MiscActionsPlugin")
    }

    /**
     * Writes the message to the debug log behind a fixed prefix; the web gets back only Success.
     */
    fun logMessage(message: String): OperationResult {
        Timber.d("\uD83C\uDF10 ⇨ \uD83D\uDCF1: $message")
        return OperationResult.Success
    }

    /**
     * Wraps the message in a WebEvent and returns without waiting for any listener, the same way
     * shareContent and sendMessage do.
     */
    fun sendNativeMessage(nativeMessage: NativeMessage): OperationResult {
        eventDispatcher.dispatch(WebEvent.DisplayNativeMessage(nativeMessage))

        return OperationResult.Success
    }

    fun shareContent(shareContent: ShareContent): OperationResult {
        eventDispatcher.dispatch(WebEvent.ShareUrl(shareContent))

        return OperationResult.Success
    }

    fun sendMessage(message: UpsellBottomSheetMessage): OperationResult {
        eventDispatcher.dispatch(WebEvent.ShowUpsellBottomSheet(message))

        return OperationResult.Success
    }

    /**
     * There is no state here to reload, so refresh does nothing.
     */
    override fun refresh() {}

    companion object
}
