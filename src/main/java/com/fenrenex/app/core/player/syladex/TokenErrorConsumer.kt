/*
 * Logs a fixed message about the token failure and ignores the throwable and its message.
 */
package com.fenrenex.app.core.player.syladex

import io.reactivex.functions.Consumer
import timber.log.Timber

object TokenErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e("Something went wrong getting token")
    }
}
