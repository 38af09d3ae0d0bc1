package segment

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import playback.SessionManager

class IdentifySegmentUserUseCase(private val trackingApi: SessionManager, private val schedulerProvider: BaseSchedulerProvider) {

    fun identify(segmentAnonymousId: String) = SegmentUserSync.syncAnonymousId(segmentAnonymousId, trackingApi, schedulerProvider)
}
