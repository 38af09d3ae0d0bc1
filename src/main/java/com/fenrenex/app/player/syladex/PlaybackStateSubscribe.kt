/*
 * Bridges the websocket helper's playback-change callback into a Flowable of PlaybackState.
 * Subscribing registers a listener on the player's helper; each PlaybackStatus body is mapped
 * through the player's state mapping and emitted. Cancelling the subscription removes the
 * listener, so nothing is emitted after disposal.
 */
package com.fenrenex.app.player.syladex

import com.fenrenex.app.player.ui.PlaybackState
import com.syladex.controlapi.playback.PlaybackStatus
import com.syladex.controlapi.processor.EventBody

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

internal class PlaybackStateSubscribe(private val player: SyladexPlayer) : FlowableOnSubscribe<PlaybackState> {
    override fun subscribe(emitter: FlowableEmitter<PlaybackState>) {
        // The player's helper must already exist and be a JettyWebSocketHelper, or this cast
        // throws when subscribing.
        val helper = player.websocketHelper as JettyWebSocketHelper
        helper.setOnPlaybackChangedListener(object : OnPlaybackChangedListener {
            override fun onPlaybackChanged(body: EventBody?) {
                // The body is cast without a null check, so a callback with a null body throws
                // here.
                val playbackState:PlaybackStatus = body as PlaybackStatus
                emitter.onNext(player.fromSyladexPlaybackStatus(playbackState.playbackState))
            }
        })
        // Clearing the listener on cancel stops further callbacks reaching an emitter whose
        // subscriber is gone.
        emitter.setCancellable { helper.setOnPlaybackChangedListener(null) }
    }
}
