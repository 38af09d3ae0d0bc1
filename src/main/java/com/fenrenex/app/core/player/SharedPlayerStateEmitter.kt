/*
 * Single shared stream that replays the latest player state to new subscribers.
 */
package com.fenrenex.app.core.player

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable

object SharedPlayerStateEmitter : PlayerStateEmitter {

    private val mState = BehaviorRelay.createDefault<PlayerState>(PlayerState.Released)

    override fun state(): Observable<PlayerState> {
        // Released is filtered out, so after a reset, subscribers receive nothing until the next
        // emit.
        return mState.filter { it !is PlayerState.Released }
    }

    override fun PlayerState.emit() {
        mState.accept(this)
    }

    override fun resetPlayerState() {
        mState.accept(PlayerState.Released)
    }
}
