/*
 * Drives a recording screen: attach stores the view and starts loading by the view's content id,
 * and each ContentState the loader emits is sent to a loading, content or error rendering on that
 * view. Content rendering picks either a track-level playback setup or a whole-recording one, then
 * fills in the details and album results. The share and analytics calls use the view and the id
 * remembered by the last load, so attach must have run first. detach disposes the single active
 * subscription.
 */
package com.fenrenex.app.features.recording

import app.device.AnalyticsTracker
import app.base.RetrofitErrorCallback
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.feature.shared.ui.views.NoInternetConnectionView
import com.fenrenex.models.domain.Album
import com.fenrenex.models.domain.Recording
import com.fenrenex.network.errors.asRetrofitException
import com.fenrenex.network.errors.isGeoBlockedError
import com.fenrenex.player.model.PlaybackData
import app.di.errors.ContentState
import app.di.errors.StringLoader
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import links.WebLinks
import com.fenrenex.app.core.utils.share.Shareable
import timber.log.Timber

class RecordingPresenter @Inject constructor(
    private val getRecordingContent: StringLoader<ContentState>,
    private val analyticsTracker: AnalyticsTracker,
    private val schedulerProvider: BaseSchedulerProvider,
    private val shareableFactory: Shareable.Factory
) {

    /**
     * Holds only the latest load subscription. loadContent disposes it before replacing it, so
     * results for an earlier id never reach the view.
     */
    private var disposable: Disposable? = null
    /**
     * Set by attach. Every rendering path reads it, so any call before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: RecordingView
    /**
     * Id of the most recent load, which the analytics methods read with a non-null assertion.
     */
    private var contentId: String? = null

    fun attach(view: RecordingView) {
        this.view = view
        loadContent(view.contentId)
    }

    private fun renderContent(content: ContentState.Content) {
        // Track-level playback is used only when the view asked for a track and the flag allows
        // it. Otherwise the whole recording is set up with the view's playback context.
        if (view.trackId != null && content.featureFlags.isPlayIndividualTracksOn) {
            val recordingTracks = content.recording.tracks
            // indexOfFirst gives the matching position or -1, and a null track list gives 0. For
            // example, trackId "b" in tracks [a, b, c] gives 1.
            val track =
                recordingTracks?.indexOfFirst { track -> track.id == view.trackId } ?: 0
            // Start with the first track when the requested one is not on the recording
            val index = if (track == -1) 0 else track
            view.setPlaybackData(
                PlaybackData.createRecordingTrack(
                    content.recording,
                    content.recording.composerId,
                    index,
                    false
                )
            )
            view.showPlayer()
        } else {
            view.setPlaybackData(
                PlaybackData.createRecordingUi(
                    content.recording,
                    content.recording.composerId,
                    view.playbackContext
                )
            )
        }
        view.hidePlaybackControls()
        view.hideProgress()
        // The third argument is the negation of the full-catalogue flag, so isRadioRecording is
        // true whenever that flag is off.
        view.showRecordingDetails(content.recording, content.featureFlags.isPlayIndividualTracksOn, !content.featureFlags.isFullCatalogueOn)
        view.setRefreshing(true)
        view.showResults(content.album.results)
    }

    private fun showLoadingState() {
        view.showLoading()
        view.hideContent()
        view.hideEmptyView()
        view.setRefreshing(false)
    }

    /**
     * fenrenexId is carried through so a no-internet retry reloads the same recording.
     */
    private fun handleResult(state: ContentState, fenrenexId: String) =
        when (state) {
            // The when is used as an expression and must stay exhaustive, so a new ContentState
            // subtype needs a branch here.
            ContentState.Loading -> showLoadingState()
            is ContentState.Content -> renderContent(state)
            is ContentState.Error -> handleError(state, fenrenexId)
        }

    private fun handleError(error: ContentState.Error, id: String) {
        view.hideProgress()
        // The conversion is done once, but the geo-block check looks at the raw error and is tried
        // first. A geo-blocked failure therefore gets the retry action even if it would also count
        // as a network error.
        val e = error.error.asRetrofitException()
        when {
            error.error.isGeoBlockedError() -> view.showRetryAction { view.retryLoad() }
            // The no-internet listener reloads with the captured id rather than reading the view's
            // id again.
            e.isNetworkError -> view.showNoInternet(object : NoInternetConnectionView.ActionListener {
                override fun onClick() = loadContent(id)
            })
            e.isProtocolError -> view.onError(e)
            else -> view.showGenericError()
        }
    }

    private fun loadContent(id: String) {
        contentId = id
        disposable?.dispose()
        // Loader failures arrive as ContentState.Error values and are handled above. This error
        // callback only logs, so the view keeps whatever state it last showed.
        this.disposable = getRecordingContent.load(id)
            .compose(schedulerProvider.applyDefaultSchedulers())
            .subscribe({ handleResult(it, id) }, { Timber.e("Unexpected error happened when loading content") })
    }

    /**
     * Builds a web link for the recording and records the share using the shareable's own type and
     * id before opening the share sheet.
     */
    fun share(recording: Recording) {
        val uri = WebLinks.recordingUri(recording)
        val shareable = shareableFactory.create(
            recording.id,
            Shareable.ShareableContentType.Recording,
            recording.composerName,
            uri
        )
        analyticsTracker.trackShare(
            sharedContentType = shareable.contentType, sharedContentId = shareable.contentId, shareContentUrl = uri.toString()
        )
        view.showShareSheet(shareable)
    }

    fun trackContentView() {
        // Throws NullPointerException if no load has started yet.
        analyticsTracker.trackRecordingViewed(contentId!!)
    }

    fun trackAlbumSelected(album: Album) {
        analyticsTracker.trackAlbumClicked(album.title, album.id, contentId!!)
    }

    /**
     * Stops delivery of pending results but keeps the view reference. A later attach starts a
     * fresh load.
     */
    fun detach() {
        disposable?.dispose()
    }

    /**
     * The contract the presenter drives. contentId is read at attach to choose what to load, and
     * trackId is read at render time to choose the starting track.
     */
    interface RecordingView : RetrofitErrorCallback {
        fun hidePlaybackControls()
        val trackId: String?
        val contentId: String
        val playbackContext: String
        fun showPlayer()
        fun showNoInternet(listener: NoInternetConnectionView.ActionListener)
        fun showShareSheet(shareable: Shareable)
        fun setPlaybackData(data: PlaybackData)
        fun hideContent()
        fun showLoading()
        fun showRecordingDetails(
            recording: Recording,
            multiTrackRecording: Boolean,
            isRadioRecording: Boolean
        )
        fun showGenericError()
        fun hideProgress()
        fun showResults(aggregations: List<Album>)
        fun setRefreshing(value: Boolean)
        fun hideEmptyView()
        fun showAlbum(album: Album)
        fun showRetryAction(listener: () -> Unit)
        fun retryLoad()
    }
}
