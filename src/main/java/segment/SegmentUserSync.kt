package segment

import com.fenrenex.app.common.data.model.SegmentAnonymousId
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import playback.SessionManager
import timber.log.Timber

/** Ties the logged-in user to their analytics anonymous id through the tracking API. */
object SegmentUserSync {

    fun syncAnonymousId(segmentAnonymousId: String, trackingApi: SessionManager, schedulerProvider: BaseSchedulerProvider) {
        // Fire-and-forget: success does nothing and errors are only logged.
        trackingApi.sendSegmentAnonymousId(SegmentAnonymousId(segmentAnonymousId))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({}, { Timber.e(it, "Error occurred when identifying user.") })
    }
}
