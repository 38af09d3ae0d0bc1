/*
 * Logs a failure from next-track handling; a null message is written as the text null.
 */
package com.fenrenex.app.player.syladex

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object NextTrackInitiatedErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.e("SyladexPlayer onNextTrackInitiated error "+e.message)
    }
}
