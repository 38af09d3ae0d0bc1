/*
 * Logs an RxJava error labelled with the playback data type passed at construction; throwables
 * with a null message are skipped.
 */
package com.fenrenex.app.core.player.syladex

import io.reactivex.functions.Consumer
import timber.log.Timber

class RecordingErrorConsumer(
    private val currentPlaybackDataType: String
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.message?.let {
            Timber.e("onPlaybackDataForRecordingError for $currentPlaybackDataType %s", it)
        }
    }
}
