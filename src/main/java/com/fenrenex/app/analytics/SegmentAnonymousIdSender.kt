/*
 * Sends the Segment anonymous id to the backend through FenrenexAPIService, as a fire-and-forget
 * call from a static helper. The request runs on the io scheduler and completes on the ui
 * scheduler; success is ignored and failures are only logged with Timber.
 */
package com.fenrenex.app.analytics

import com.fenrenex.app.model.SegmentAnonymousId
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import timber.log.Timber

class SegmentAnonymousIdSender {
    companion object {
        fun identifySegmentUser(segmentAnonymousId: String, fenrenexAPIService: FenrenexAPIService, schedulerProvider: BaseSchedulerProvider) {
            fenrenexAPIService.sendSegmentAnonymousId(SegmentAnonymousId(segmentAnonymousId))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(Action { }, Consumer<Throwable> { e -> Timber.e(e, "Error occurred when identifying user. ") })
        }
    }
}
