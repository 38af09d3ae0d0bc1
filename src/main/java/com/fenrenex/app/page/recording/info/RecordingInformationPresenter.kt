/*
 * Loads one recording by id when a view binds, keeps it, and pushes its fields to the view, hiding
 * each section whose data is null or empty. The request runs on the io scheduler and delivers on
 * the ui scheduler. A network failure shows a retry prompt that repeats the load, and any other
 * failure goes to showError. The composer and composition clicks and the visibility hook read the
 * stored recording, so they do nothing until a load has succeeded.
 */
package com.fenrenex.app.page.recording.info

import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.model.Artist
import com.fenrenex.app.model.recordings.ApiRecording
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.network.asRetrofitException
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.disposables.Disposable
import timber.log.Timber
import javax.inject.Inject

@PerView
class RecordingInformationPresenter @Inject constructor(private val apiService: FenrenexAPIService,
                                                        private val schedulerProvider: BaseSchedulerProvider,
                                                        private val analyticsTracker: BaseAnalyticsTracker) :
        Presenter<RecordingInformationPresenter.View> {

    /**
     * Kept so unbindView can cancel the request. Each loadContent call overwrites it, so only the
     * latest request is disposed.
     */
    private var contentSubscription: Disposable? = null
    /**
     * Null until the first successful load. It is set before setRecordingInfo runs.
     */
    private var recording: ApiRecording? = null

    /**
     * setRecordingInfo and the click handlers throw if they are called before bindView.
     */
    private lateinit var view: View

    override fun bindView(view: View) {
        this.view = view
        // The load starts as soon as the view binds, so the view must already be able to return
        // its content id.
        loadContent(view, view.getContentId())
    }

    fun loadContent(view: View, recordingId: String) {
        // The response wrapper is unwrapped to its result. showProgress runs on subscribe, and
        // both callbacks hide it again.
        contentSubscription = apiService.getRecording(recordingId)
                .map { it.result }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { view.showProgress() }
                .subscribe({ data ->
                    view.hideNoInternetError()
                    view.hideProgress()
                    // Stored before the view is filled, so click handlers work as soon as the
                    // fields appear.
                    recording = data
                    setRecordingInfo(data)
                }, { e ->
                    view.hideProgress()
                    Timber.e(e, "Error when trying to fetch recording")
                    val exception = e.asRetrofitException()
                    // Network errors get a retry prompt. Every other error is shown once with no
                    // retry.
                    if (exception.isNetworkError) {
                        view.showNoInternetError({
                            // The retry reads the content id again and starts a new subscription,
                            // which replaces contentSubscription.
                            loadContent(view, view.getContentId())
                        })
                    } else {
                        view.showError(exception)
                    }
                })
    }

    private fun setRecordingInfo(recording: ApiRecording) {
        view.setComposerName(recording.composerName)

        val workTitleAndPopularTitle = recording.workTitleAndPopularTitle
        // There is no hide call here, so a null title leaves whatever the view already shows.
        if (workTitleAndPopularTitle != null) {
            view.setWorkTitle(workTitleAndPopularTitle)
        }

        val conductor = recording.conductor
        if (conductor != null) {
            view.setConductorInfo(conductor.id, conductor.name)
        } else {
            view.hideConductorInfo()
        }

        val ensembles = recording.ensembles
        // A null list and an empty list both hide the section. For example, ensembles = [] calls
        // hideEnsembles.
        if (ensembles != null && ensembles.isNotEmpty()) {
            view.setEnsembles(ensembles)
        } else {
            view.hideEnsembles()
        }

        val soloists = recording.soloists
        if (soloists != null && soloists.isNotEmpty()) {
            view.setSoloists(soloists)
        } else {
            view.hideSoloists()
        }

        val venueDescription = recording.venue?.description
        // Only a null or zero-length description hides the venue. A description of spaces is still
        // shown.
        if (venueDescription != null && !venueDescription.isEmpty()) {
            view.setVenue(venueDescription)
        } else {
            view.hideVenue()
        }

        val recordingDate = recording.recordingDate?.description
        if (recordingDate != null && !recordingDate.isEmpty()) {
            view.setRecordingDate(recordingDate)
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
            // A null title is passed as "". Ids and the composer name are passed unchanged.
            view.startCompositionActivity(it.id, it.title ?: "", it.composer.id, it.composer.name)
        }

    }

    /**
     * Artist taps open the composer screen, with a null name turned into "".
     */
    fun onArtistClicked(id: String, name: String?) {
        view.startComposerActivity(id, name ?: "")
    }

    fun onViewBecameVisible() {
        // Nothing is tracked until a recording has loaded.
        recording?.let { analyticsTracker.trackRecordingInfoVisited(it.id) }
    }

    override fun unbindView() {
        // Disposing drops any pending callbacks. The stored recording and view stay set.
        contentSubscription?.dispose()
    }

    interface View : Presenter.View {

        fun getContentId(): String

        fun startComposerActivity(composerId: String?, composerName: String?)

        fun startCompositionActivity(compositionId: String?, compositionTitle: String, composerId: String?, composerName: String?)

        fun setComposerName(composerName: String?)

        fun setWorkTitle(workTitleAndPopularTitle: String)

        fun setConductorInfo(conductorId: String?, conductorName: String?)

        fun hideConductorInfo()

        fun setEnsembles(ensemblesList: List<Artist>)

        fun hideEnsembles()

        fun setSoloists(soloistsList: List<Artist>)

        fun hideSoloists()

        fun setVenue(venueDescription: String)

        fun hideVenue()

        fun setRecordingDate(date: String)

        fun hideRecordingDate()

        fun showProgress()

        fun hideProgress()

        fun showNoInternetError(onRetryClickListener: () -> Unit)

        fun hideNoInternetError()
    }

}
