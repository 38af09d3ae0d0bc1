/*
 * Lets callers push events into a publish subject; subscribers see only the events emitted after
 * they subscribe.
 */
package app.provider

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class EventRelay<T : Any> {
    private val subject = PublishSubject.create<T>()

    fun emit(event: T) = subject.onNext(event)

    fun asObservable(): Observable<T> = subject
}
