/*
 * Broadcasts AndroidEvent values to any number of listeners through one app-wide PublishSubject:
 * callers push with addEvent, and subscribers to events receive only what is emitted after they
 * subscribe.
 */
package com.fenrenex.app.features.capacitor.presentation.communication

import com.fenrenex.app.features.capacitor.presentation.web.models.ToastMessage
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AndroidEventChannel @Inject constructor() {
    sealed class AndroidEvent {
        object BackPressNotHandledByWeb : AndroidEvent()
        data class NewScrollOffsetY(val scrollOffsetY: Int) : AndroidEvent()
        data class NewLocationFromWeb(val locationPath: String) : AndroidEvent()

        object WebIsNotIdle : AndroidEvent()
        object WebIsIdle : AndroidEvent()

        data class DisplayToastMessage(val toastMessage: ToastMessage) : AndroidEvent()

        data class ShareUrl(val url: String, val contentTypeString: String?) : AndroidEvent()

        object WebAppMounted : AndroidEvent()
    }

    /**
     * A PublishSubject keeps no history, so an event added while nobody is subscribed is lost, and
     * onNext runs the observers on the caller's thread.
     */
    private val _events = PublishSubject.create<AndroidEvent>()
    /**
     * Exposed only as an Observable so consumers can subscribe but cannot emit.
     */
    val events: Observable<AndroidEvent> = _events

    fun addEvent(androidEvent: AndroidEvent) {
        _events.onNext(androidEvent)
    }
}
