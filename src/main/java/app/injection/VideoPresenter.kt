package app.injection

import app.device.AnalyticsTracker
import io.reactivex.Observable

class VideoPresenter(
    private val analyticsTracker: AnalyticsTracker
) {

    private val videoInformationSubject = qg.a_2.n1<VideoInformation>()
    private val eventSubject = qg.b_2.n1<PresenterEvent>()

    val events: Observable<PresenterEvent> = eventSubject
    val videoInformation: Observable<VideoInformation>
        get() = videoInformationSubject

    fun publishVideoInformation(videoInformation: VideoInformation) {
        videoInformationSubject.e(videoInformation)
    }

    /**
     * Substitutes an empty IllegalStateException when no exception is given. It then emits
     * CloseEvent, which makes the player screen show its exit dialog.
     */
    fun reportLoadFailure(videoInformation: VideoInformation?, exception: Exception?) {
        analyticsTracker.logError(
            message = "Livestream Events failed loading video: videoInformation=$videoInformation",
            throwable = exception ?: IllegalStateException("")
        )
        eventSubject.e(PresenterEvent.CloseEvent)
    }

    sealed class PresenterEvent {
        object CloseEvent : PresenterEvent()
    }
}
