/*
 * Always logs the next-track error; a null message appears as "null" in the log text.
 */
package com.fenrenex.app.core.player.syladex

import io.reactivex.functions.Consumer
import timber.log.Timber

object NextTrackInitiatedErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e("SyladexPlayer onNextTrackInitiated error ${throwable.message}")
    }
}
