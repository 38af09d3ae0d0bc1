/*
 * Carries WebEvent values (back presses, ready proxies, navigation targets, benchmark results)
 * from any addEvent caller to every current subscriber of events, through one singleton-scoped
 * PublishSubject.
 */
package com.fenrenex.app.features.capacitor.presentation.communication

import com.fenrenex.app.features.capacitor.domain.download.DownloadToggleProxy
import com.fenrenex.app.features.capacitor.domain.player.PlayButtonProxy
import com.fenrenex.app.features.capacitor.domain.util.benchmark.BenchmarkResult
import com.fenrenex.app.features.capacitor.presentation.web.models.WebLocation
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WebEventChannel @Inject constructor() {

    sealed class WebEvent {
        object BackPressed : WebEvent()
        data class PlayButtonProxyReady(val playButtonProxy: PlayButtonProxy) : WebEvent()
        data class DownloadToggleProxyReady(val downloadToggleProxy: DownloadToggleProxy) : WebEvent()

        data class NavigateToLocation(val webLocation: WebLocation) : WebEvent()

        data class BenchMarkResultAvailable(val benchmarkResult: BenchmarkResult) : WebEvent()
    }

    /**
     * There is no replay, so a subscriber that attaches after an event never sees it. A
     * proxy-ready event sent before its listener subscribes is dropped.
     */
    private val _events = PublishSubject.create<WebEvent>()
    val events: Observable<WebEvent> = _events

    /**
     * Emits synchronously, so subscribers without their own scheduler run before addEvent returns.
     */
    fun addEvent(webEvent: WebEvent) {
        _events.onNext(webEvent)
    }
}
