/*
 * Contract for publishing and observing player state, with a reset.
 */
package com.fenrenex.app.core.player

import io.reactivex.Observable

interface PlayerStateEmitter {
    fun state(): Observable<PlayerState>
    fun PlayerState.emit()
    fun resetPlayerState()
}
