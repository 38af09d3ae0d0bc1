/*
 * Logs an RxJava error under the mood tag, skipping any throwable whose message is null.
 */
package com.fenrenex.app.core.player.syladex

import io.reactivex.functions.Consumer
import timber.log.Timber

object MoodErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.message?.let {
            Timber.e("onPlaybackDataForMoodError %s", it)
        }
    }
}
