package app.provider

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class EventRelay {
    private val subject = PublishSubject.create<Any>()

    /**
     * Subscribers receive only events emitted after they subscribe; nothing is replayed.
     */
    fun emit(event: Any) = subject.onNext(event)

    fun asObservable(): Observable<Any> = subject
}
