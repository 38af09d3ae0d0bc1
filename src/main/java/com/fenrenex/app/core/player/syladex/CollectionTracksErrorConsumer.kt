/*
 * Logs an RxJava error under the collection-tracks tag, but only when the throwable has a message.
 */
package com.fenrenex.app.core.player.syladex

import io.reactivex.functions.Consumer
import timber.log.Timber

object CollectionTracksErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.message?.let {
            Timber.e("onPlaybackDataForCollectionTracksError %s", it)
        }
    }
}
