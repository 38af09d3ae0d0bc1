/*
 * Capacitor plugin registered as "HelperPlugin". The web app calls it to create log entries, show
 * a message bubble or share a URL, and Android uses it to push benchmark events to the web app.
 * Each method the web app calls reads its arguments from the PluginCall with extension getters,
 * hands them to the presenter, and resolves the call through sendResultToWebApp. An IOException
 * anywhere in that path is logged and rejects the promise with its message.
 */
package com.fenrenex.app.features.capacitor.presentation.web.plugin

import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import com.fenrenex.app.features.capacitor.domain.util.benchmark.BenchmarkResult
import com.fenrenex.app.features.capacitor.domain.util.benchmark.toJSObject
import com.fenrenex.app.features.capacitor.presentation.web.contracts.HelperPluginContract
import com.fenrenex.app.features.capacitor.presentation.web.models.CalledBy
import com.fenrenex.app.features.capacitor.presentation.web.models.Contract
import com.fenrenex.app.features.capacitor.presentation.web.models.getContentTypeOptional
import com.fenrenex.app.features.capacitor.presentation.web.models.getMessageBubbleMessage
import com.fenrenex.app.features.capacitor.presentation.web.models.getMessageBubbleType
import com.fenrenex.app.features.capacitor.presentation.web.models.getUrl
import com.fenrenex.app.features.capacitor.presentation.web.models.toLogEntry
import com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter.HelperPluginPresenter
import java.io.IOException
import timber.log.Timber

@CapacitorPlugin(name = "HelperPlugin")
class HelperPlugin :
    BasePlugin(),
    HelperPluginContract {
    /**
     * Assigned from outside after construction. A web call that arrives before that throws
     * UninitializedPropertyAccessException, which the IOException handlers do not catch.
     */
    lateinit var presenter: HelperPluginPresenter

    @PluginMethod(returnType = PluginMethod.RETURN_PROMISE)
    @CalledBy(caller = "web_app")
    @Contract
    override fun androidShouldCreateLogEntry(call: PluginCall) {
        try {
            // Parsing sits inside the try, so an IOException thrown while reading arguments also
            // rejects the call.
            val logEntry = call.toLogEntry()
            sendResultToWebApp(
                data = presenter.androidShouldCreateLogEntry(logEntry),
                call = call,
            )
        } catch (err: IOException) {
            Timber.e(err)
            call.reject(err.message)
        }
    }

    @PluginMethod(returnType = PluginMethod.RETURN_PROMISE)
    @CalledBy(caller = "web_app")
    @Contract
    override fun androidShouldCreateMessageBubble(call: PluginCall) {
        try {
            val caption = call.getMessageBubbleMessage()
            val type = call.getMessageBubbleType()
            sendResultToWebApp(
                data =
                    presenter.androidShouldCreateMessageBubble(
                        caption = caption,
                        type = type,
                    ),
                call = call,
            )
        } catch (err: IOException) {
            Timber.e(err)
            call.reject(err.message)
        }
    }

    @PluginMethod(returnType = PluginMethod.RETURN_PROMISE)
    @CalledBy(caller = "web_app")
    @Contract
    override fun androidShouldShareUrl(call: PluginCall) {
        try {
            val url = call.getUrl()
            // Unlike the URL, the content type is read through an optional getter and passed to
            // the presenter as returned.
            val contentTypeOptional = call.getContentTypeOptional()
            sendResultToWebApp(
                data =
                    presenter.androidShouldShareUrl(
                        url = url,
                        contentTypeOptional = contentTypeOptional,
                    ),
                call = call,
            )
        } catch (err: IOException) {
            Timber.e(err)
            call.reject(err.message)
        }
    }

    @CalledBy(caller = "android")
    @Contract
    override fun androidSendsNewBenchmarkAvailable(result: BenchmarkResult) {
        // If eventSender is null, the benchmark event is dropped without any log.
        eventSender?.sendEvent(
            eventName = "androidSendsNewBenchmarkAvailable",
            data = result.toJSObject(),
        )
    }

    override fun load() {
        super.load()

        Timber.d("HelperPlugin build 100231")
    }
}
