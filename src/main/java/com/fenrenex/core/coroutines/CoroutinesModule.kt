/*
 * Builds coroutine scopes from a CoroutinesDispatchers instance, each backed by a SupervisorJob so
 * one failing child does not cancel its siblings or the scope.
 */
package com.fenrenex.core.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class CoroutinesModule {

    /**
     * Each call creates a new scope with its own job, which the caller owns and must cancel to
     * stop its work.
     */
    fun defaultCoroutineScope(dispatchers: CoroutinesDispatchers)
        = CoroutineScope(SupervisorJob() + dispatchers.Default)

    fun ioCoroutineScope(dispatchers: CoroutinesDispatchers)
        = CoroutineScope(SupervisorJob() + dispatchers.IO)

    fun uiCoroutineScope(dispatchers: CoroutinesDispatchers) =
        CoroutineScope(SupervisorJob() + dispatchers.Main)

    /**
     * Uses the main dispatcher like the UI scope but is a separate scope, so cancelling one leaves
     * the other's coroutines running.
     */
    fun playbackServiceCoroutineScope(dispatchers: CoroutinesDispatchers) =
        CoroutineScope(SupervisorJob() + dispatchers.Main)

    fun syladexCoroutineScope(dispatchers: CoroutinesDispatchers) =
        CoroutineScope(SupervisorJob() + dispatchers.Default)

    /**
     * Label strings, one per factory method, though nothing in this class reads them.
     */
    companion object {
        const val DEFAULT_SCOPE = "default coroutine scope"
        const val IO_SCOPE = "IO coroutine scope"
        const val UI_SCOPE = "UI coroutine scope"
        const val PLAYBACK_SERVICE_SCOPE = "PLaybackService coroutine scope"
        const val SYLADEX_SCOPE = "Syladex coroutine scope"
    }
}
