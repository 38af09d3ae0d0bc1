/*
 * Contract exposing an event stream, with emit called on events.
 */
package com.fenrenex.app.common.presentation.utils

import io.reactivex.Observable

interface EventEmitter<E> {

    fun events(): Observable<E>

    fun E.emit()
}
