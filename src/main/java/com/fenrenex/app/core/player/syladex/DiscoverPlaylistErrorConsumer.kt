/*
 * Logs an RxJava error under the discover-playlist tag; throwables with a null message are not
 * logged.
 */
package com.fenrenex.app.core.player.syladex

import io.reactivex.functions.Consumer
import timber.log.Timber

object DiscoverPlaylistErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.message?.let {
            Timber.e("PlaybackDataForDiscoverPlaylistError %s", it)
        }
    }
}
