package app.di.modules

import app.playback.PlayerState2
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** Carries the cast player's states to whoever observes the cast player; a new observer gets the latest first. */
class CastEventBus {
    private val states = BehaviorSubject.create<PlayerState2>()

    fun post(state: PlayerState2) = states.onNext(state)

    fun observe(): Observable<PlayerState2> = states
}
