/*
 * Holds a relay of playlist events that other code pushes through emit and subscribes to through
 * observeEvents. Once added as an observer of a lifecycle, it also announces each resume as the
 * view becoming visible.
 */
package app.telrator.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.provider.EventRelay
import com.fenrenex.models.domain.TelraTorId
import io.reactivex.Observable
import playlistedit.PlaylistEvent

class PlaylistEventEmitter(private val playlistId: TelraTorId) : LifecycleObserver {

    private val events: EventRelay<PlaylistEvent> = EventRelay()

    fun emit(playlistEvent: PlaylistEvent) {
        events.emit(playlistEvent)
    }

    fun observeEvents(): Observable<PlaylistEvent> {
        return events.asObservable()
    }

    /**
     * Runs on every resume, not only the first, so each return to the screen emits again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun emitViewBecomeVisible() {
        emit(PlaylistEvent.ViewBecameVisible(playlistId.value))
    }
}
