/*
 * Logs the message of a failed recording playback-data request, naming the playback data type it
 * was built with; a throwable without a message logs nothing.
 */
package com.fenrenex.app.player.syladex

import io.reactivex.functions.Consumer

import timber.log.Timber

internal class RecordingPlaybackErrorConsumer(private val currentPlaybackDataType : String) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.message?.apply {
            Timber.e("onPlaybackDataForRecordingError for $currentPlaybackDataType %s",this)
        }
    }
}
