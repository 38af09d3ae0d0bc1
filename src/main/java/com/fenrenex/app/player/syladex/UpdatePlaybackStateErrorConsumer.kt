/*
 * Logs a failure while updating playback state; a null message is written as the text null.
 */
package com.fenrenex.app.player.syladex

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object UpdatePlaybackStateErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        Timber.e("SyladexPlayer updatePlaybackStateObservable error "+it.message)
    }
}
