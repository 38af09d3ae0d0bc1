/*
 * Declares helper calls between the web app and Android. The web app asks for log entries, message
 * bubbles and URL sharing, and Android pushes new benchmark results. The outer interface takes
 * PluginCall objects, while the nested Presenter takes typed arguments and returns SimpleResult.
 */
package com.fenrenex.app.features.capacitor.presentation.web.contracts

import com.getcapacitor.PluginCall
import com.fenrenex.app.features.capacitor.domain.util.benchmark.BenchmarkResult
import com.fenrenex.app.features.capacitor.presentation.web.models.CalledBy
import com.fenrenex.app.features.capacitor.presentation.web.models.MessageBubbleMessage
import com.fenrenex.app.features.capacitor.presentation.web.models.MessageBubbleType
import com.fenrenex.app.features.capacitor.presentation.web.models.SimpleResult

interface HelperPluginContract {

    interface Presenter {
        @CalledBy(caller = "android")
        fun androidSendsNewBenchmarkAvailable(result: BenchmarkResult)

        @CalledBy(caller = "web_app")
        fun androidShouldCreateLogEntry(message: String): SimpleResult

        /**
         * In the outer method, the bubble message and its MessageBubbleType both arrive inside a
         * single PluginCall.
         */
        @CalledBy(caller = "web_app")
        fun androidShouldCreateMessageBubble(message: MessageBubbleMessage, type: MessageBubbleType): SimpleResult

        /**
         * The content type arrives as a plain String, not as a parsed type.
         */
        @CalledBy(caller = "web_app")
        fun androidShouldShareUrl(url: String, contentTypeString: String): SimpleResult
    }

    @CalledBy(caller = "android")
    fun androidSendsNewBenchmarkAvailable(result: BenchmarkResult)

    @CalledBy(caller = "web_app")
    fun androidShouldCreateLogEntry(call: PluginCall)

    @CalledBy(caller = "web_app")
    fun androidShouldCreateMessageBubble(call: PluginCall)

    @CalledBy(caller = "web_app")
    fun androidShouldShareUrl(call: PluginCall)

}
