/*
 * Fetches one recording by id on the io scheduler and renders it on the ui scheduler, showing or
 * hiding each optional section of the view depending on whether its data is present. The loaded
 * recording is kept so that the click handlers and the visibility tracking can use it, and they do
 * nothing until a load succeeds. bindView must come first because it sets the view and starts the
 * load. unbindView disposes the request. Network failures offer a retry, and any other failure is
 * passed to the view.
 */
package com.fenrenex.app.features.recording.info

import com.fenrenex.app.common.data.model.Artist
import com.fenrenex.app.common.data.model.recordings.RecordingRaw
import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.data.network.asRetrofitException
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.Presenter

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import timber.log.Timber

@PerView
class RecordingInformationPresenter @Inject constructor(

        private val apiService: FenrenexAPIService,
        private val schedulerProvider: BaseSchedulerProvider,
        private val analyticsTracker: BaseAnalyticsTracker
) : Presenter<RecordingInformationPresenter.View> {

    /**
     * Set only in bindView, so calling any handler before binding throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: View
    /**
     * Holds only the latest request, because each retry through loadContent overwrites it.
     */
    private var contentSubscription: Disposable? = null
    /**
     * Stays null until the first successful response.
     */
    private var recording: RecordingRaw? = null

    override fun bindView(view: View) {
        this.view = view
        loadContent(view, view.contentId)
    }

    fun loadContent(view: View, recordingId: String) {
        // The response wrapper is unwrapped to its result before the thread switch, so the success
        // callback receives the RecordingRaw directly.
        contentSubscription = apiService.getRecording(recordingId)
                .map { it.result }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { view.showProgress() }
                .subscribe(
                        {
                            // Clears any no-internet message left by an earlier failed attempt, so
                            // a successful retry restores the screen.
                            view.hideNoInternetError()
                            view.hideProgress()

                            // Stored before rendering so that later clicks and analytics can see
                            // the loaded data.
                            this.recording = it
                            setRecordingInfo(it)
                        },
                        {
                            view.hideProgress()
                            Timber.e(it, "Error when trying to fetch recording")

                            val e = it.asRetrofitException()
                            if (e.isNetworkError) {
                                // The retry reloads view.contentId rather than the recordingId
                                // argument.
                                view.showNoInternetError { loadContent(view, view.contentId) }
                            } else {
                                // Any failure that is not a network error is handed to the view
                                // without a retry option.
                                view.showError(e)
                            }
                        }
                )
    }


    private fun setRecordingInfo(recording: RecordingRaw) {
        view.setComposerName(recording.composerName)

        // A missing title leaves the current text as it is instead of hiding it.
        recording.workTitleAndPopularTitle?.let { view.setWorkTitle(it) }

        recording.conductor?.let {
            view.setConductorInfo(it.id, it.name)
        } ?: view.hideConductorInfo()

        // A null list and an empty list both hide the section.
        if (recording.ensembles != null && recording.ensembles!!.isNotEmpty()) {
            view.setEnsembles(recording.ensembles!!)
        } else {
            view.hideEnsembles()
        }

        if (recording.soloists != null && recording.soloists!!.isNotEmpty()) {
            view.setSoloists(recording.soloists!!)
        } else {
            view.hideSoloists()
        }

        // The venue is shown only when its description exists and is not an empty string.
        if (recording.venue != null && recording.venue!!.description != null && recording.venue!!.description!!.isNotEmpty()) {
            view.setVenue(recording.venue!!.description!!)
        } else {
            view.hideVenue()
        }

        if (recording.recordingDate != null && recording.recordingDate!!.description != null &&
                recording.recordingDate!!.description!!.isNotEmpty()) {
            view.setRecordingDate(recording.recordingDate!!.description!!)
        } else {
            view.hideRecordingDate()
        }
    }

    fun onComposerClicked() {
        recording?.let {
            view.startComposerActivity(it.composerId, it.composerName)
        }
    }

    fun onCompositionClicked() {
        recording?.work?.let {
            // A null work title is passed on as an empty string.
            view.startCompositionActivity(it.id, it.title ?: "", it.composer.id, it.composer.name)
        }
    }

    fun onArtistClicked(id: String, name: String?) {
        // Artists open the same screen as composers, and a null name becomes "".
        view.startComposerActivity(id, name ?: "")
    }

    fun onViewBecameVisible() {
        // No event is tracked if the recording has not loaded yet.
        recording?.let { analyticsTracker.trackRecordingInfoVisited(it.id) }
    }

    override fun unbindView() {
        // The safe call makes unbinding a no-op when no request was ever started.
        contentSubscription?.dispose()
    }

    interface View : Presenter.View {
        val contentId: String
        fun setComposerName(composerName: String)
        fun setConductorInfo(conductorId: String, conductorName: String?)
        fun setEnsembles(ensemblesList: List<Artist>)
        fun hideEnsembles()
        fun setSoloists(soloistsList: List<Artist>)
        fun hideSoloists()
        fun setVenue(venueDescription: String)
        fun hideVenue()
        fun hideRecordingDate()
        fun setRecordingDate(date: String)
        fun setWorkTitle(workTitleAndPopularTitle: String)
        fun hideConductorInfo()
        fun startComposerActivity(composerId: String, composerName: String)
        fun startCompositionActivity(compositionId: String, compositionTitle: String, composerId: String, composerName: String)
        fun showProgress()
        fun hideProgress()
        fun showNoInternetError(onRetryClickListener: () -> Unit)
        fun hideNoInternetError()
    }
}
