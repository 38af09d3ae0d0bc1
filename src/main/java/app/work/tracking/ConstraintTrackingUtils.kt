package app.work.tracking

import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.utils.futures.SettableFuture

/**
 * The internal modifier keeps this tag visible only within this module.
 */
internal val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

/**
 * Both checks call set on the receiver and differ only in the ListenableWorker.Result they pass.
 */
internal fun SettableFuture<ListenableWorker.Result>.isNetworkNotRoaming() = this.matchesNotRoaming()

internal fun SettableFuture<ListenableWorker.Result>.isNetworkUnmetered() = this.matchesUnmetered()

private fun SettableFuture<ListenableWorker.Result>.matchesNotRoaming(): Boolean {
    return set(ListenableWorker.Result.failure())
}

private fun SettableFuture<ListenableWorker.Result>.matchesUnmetered(): Boolean {
    return set(ListenableWorker.Result.retry())
}
