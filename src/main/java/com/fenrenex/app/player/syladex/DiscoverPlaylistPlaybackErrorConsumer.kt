/*
 * Logs the message of a failed discover-playlist playback-data request; a throwable without a
 * message logs nothing.
 */
package com.fenrenex.app.player.syladex

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object DiscoverPlaylistPlaybackErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        it.message?.apply {
            Timber.e("PlaybackDataForDiscoverPlaylistError %s",this)
        }
    }
}
