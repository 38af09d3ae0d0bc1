/*
 * Sends a Segment anonymous id to the backend. The call runs on the io scheduler and is observed
 * on the ui scheduler.
 */
package com.fenrenex.app.core.analytics

import com.fenrenex.app.common.data.model.SegmentAnonymousId
import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import timber.log.Timber

class SegmentAnonymousIdSender {

    companion object {
        fun identifySegmentUser(segmentAnonymousId: String, fenrenexAPIService: FenrenexAPIService, schedulerProvider: BaseSchedulerProvider) {
            fenrenexAPIService.sendSegmentAnonymousId(SegmentAnonymousId(segmentAnonymousId))
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({}, { Timber.e(it, "Error occurred when identifying user. ") })
        }
    }
}
