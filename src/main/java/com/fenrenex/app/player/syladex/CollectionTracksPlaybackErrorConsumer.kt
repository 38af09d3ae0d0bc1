/*
 * Logs the message of a failed collection-track playback-data request; a throwable without a
 * message logs nothing.
 */
package com.fenrenex.app.player.syladex

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object CollectionTracksPlaybackErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        it.message?.apply {
            Timber.e("onPlaybackDataForCollectionTracksError %s",this)
        }
    }
}
