package com.fenrenex.app.common.presentation.utils

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * EventEmitter for views: each emitted event goes to whoever subscribes to events().
 */
class ViewEventEmitter<E : Any> : EventEmitter<E> {

    private val subject = PublishSubject.create<E>()

    override fun events(): Observable<E> = subject

    override fun E.emit() = subject.onNext(this)
}
