/*
 * Connects video screens to video data and failure handling through two Rx streams. Video
 * information goes through a BehaviorSubject, so a late subscriber still receives the latest
 * value. Events go through a PublishSubject, so a CloseEvent emitted before anyone subscribes is
 * lost. A reported failure is logged to analytics first and then emitted as CloseEvent.
 */
package app.injection

import app.device.AnalyticsTracker
import io.reactivex.Observable

class VideoPresenter(
    private val analyticsTracker: AnalyticsTracker
) {

    private val videoInformationSubject = io.reactivex.subjects.BehaviorSubject.create<VideoInformation>()
    private val eventSubject = io.reactivex.subjects.PublishSubject.create<PresenterEvent>()

    val events: Observable<PresenterEvent> = eventSubject
    val videoInformation: Observable<VideoInformation>
        get() = videoInformationSubject

    fun publishVideoInformation(videoInformation: VideoInformation) {
        videoInformationSubject.onNext(videoInformation)
    }

    fun reportLoadFailure(videoInformation: VideoInformation?, exception: Exception?) {
        analyticsTracker.logError(
            message = "Livestream Events failed loading video: videoInformation=$videoInformation",
            throwable = exception ?: IllegalStateException("")
        )
        eventSubject.onNext(PresenterEvent.CloseEvent)
    }

    sealed class PresenterEvent {
        object CloseEvent : PresenterEvent()
    }
}
