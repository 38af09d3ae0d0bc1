/*
 * Logs an RxJava error under the recommended-tracks tag, only when the throwable carries a
 * message.
 */
package com.fenrenex.app.core.player.syladex

import io.reactivex.functions.Consumer
import timber.log.Timber

object RecommendedTracksErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.message?.let {
            Timber.e("onPlaybackDataForRecommendedTracksError %s", it)
        }
    }
}
