/*
 * Logs the message of a failed mood playback-data request; a throwable without a message logs
 * nothing.
 */
package com.fenrenex.app.player.syladex

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object MoodPlaybackErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        it.message?.apply {
            Timber.e("onPlaybackDataForMoodError %s",this)
        }
    }
}
