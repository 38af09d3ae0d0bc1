package app.playback

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

/**
 * Relays [PlayerState2] events through [relay]
 */
object PlaybackEventRelay {

    /**
     * Replays the latest state to each new subscriber. Starting with Idle, which observeEvents
     * filters out, means nothing is replayed until a state is posted.
     */
    private val relay: BehaviorRelay<PlayerState2> = BehaviorRelay.createDefault<PlayerState2>(PlayerState2.Idle)

    private fun isNotIdle(playerState: PlayerState2): Boolean = playerState !is PlayerState2.Idle

    /**
     * Transfers this state to [relay]
     */
    fun PlayerState2.post() {
        relay.accept(this)
    }

    /**
     * Resets [relay] to [PlayerState2.Idle]
     */
    fun reset() {
        // After a reset, new subscribers receive nothing until the next post, because the replayed
        // Idle is filtered out.
        relay.accept(PlayerState2.Idle)
    }

    /**
     * @return stream of [PlayerState2] items from [relay], without [PlayerState2.Idle]
     */
    fun observeEvents(): Observable<PlayerState2> {
        return relay.filter(::isNotIdle)
    }
}
