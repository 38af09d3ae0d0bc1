/*
 * When a view is bound, the presenter watches memory use and drops hidden fragments. If the view
 * carries a mood id, it fetches the mood list and hands the matching mood back to the view.
 * Selecting a mood records a play event, loads that mood's playlist off the main thread and starts
 * playback through the media controller. onMediaControllerConnected must run before a playlist
 * result arrives, because the controller is a lateinit field read in the success callback.
 * unbindView stops the memory observer and cancels every pending request.
 */
package com.fenrenex.app.main

import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.model.response.ApiMood
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.network.asRetrofitException
import com.fenrenex.app.player.MediaControllerWrapper
import com.fenrenex.app.player.model.PlaybackContext
import com.fenrenex.app.player.model.PlaybackData
import com.fenrenex.app.util.MemoryUsageObserver
import com.fenrenex.app.util.PreferencesManager
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import timber.log.Timber

@PerView
class MainPresenter @Inject constructor(
    private val fenrenexAPIService: FenrenexAPIService,
    private val schedulerProvider: BaseSchedulerProvider,
    private val analyticsTracker: BaseAnalyticsTracker,
    private val memoryUsageObserver: MemoryUsageObserver,
    private val preferencesManager: PreferencesManager
) : Presenter<MainPresenter.View> {
    private lateinit var view: View
    /**
     * Set by onMediaControllerConnected; a playlist result that arrives before then throws,
     * because the field is still uninitialized.
     */
    private lateinit var mediaController: MediaControllerWrapper
    private val subscriptions = CompositeDisposable()
    /**
     * Kept apart from subscriptions so that a new mood selection can cancel only the previous
     * playlist request.
     */
    private var moodSubscription: Disposable? = null

    override fun bindView(view: View) {
        this.view = view

        // Registered with threshold 0.1 and interval 10; each callback raises the stored
        // low-memory count and asks the view to remove invisible fragments.
        memoryUsageObserver.observe({
            preferencesManager.incrementLowMemoryCount()
            view.removeInvisibleFragments()
        }, threshold = 0.1f, interval = 10)

        val moodId = view.moodId

        if (moodId != null) {
            // Each mood's first component is compared as text, so a numeric id 7 matches the
            // view's "7"; every match is delivered, not only the first.
            subscriptions.add(fenrenexAPIService.getMoods()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .flatMap { moods -> Observable.fromIterable(moods) }
                .filter { (id) ->
                    id.toString() == moodId
                }
                .subscribe({ mood ->
                    view.onMoodSelected(mood)
                }, { e ->
                    Timber.e(e, "Error while fetching moods")
                }))
        }
    }

    fun onMediaControllerConnected(mediaController: MediaControllerWrapper) {
        this.mediaController = mediaController
    }

    override fun unbindView() {
        memoryUsageObserver.stopObserving()
        // clear disposes the requests but leaves the container reusable, so bindView can be called
        // again later.
        subscriptions.clear()
        moodSubscription?.dispose()
    }

    fun onMoodSelected(mood: ApiMood) {
        // Cancels any earlier playlist request so that a late result cannot start playback for a
        // previously chosen mood.
        moodSubscription?.dispose()
        view.showMoodLoadingMessage()

        val moodId = mood.id
        val contextAnalyticsData =
            PlaybackContext.fromMood(moodId, mood.name).contextAnalyticsData
        analyticsTracker.trackPlayPressed(
            "MoodSelector",
            contextAnalyticsData,
            "Mood"
        )
        // Results are observed on the UI scheduler; the recording is wrapped with this mood's id
        // and name before playback starts.
        moodSubscription = fenrenexAPIService.getMoodPlayList(mood.id)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ result ->
                mediaController.startPlayback(
                    PlaybackData.fromMood(moodId, mood.name, result.recording)
                )
            }, { e: Throwable ->
                view.showError(e.asRetrofitException())
                Timber.e(e, "Error when loading mood.")
            })
    }

    /**
     * Contract the bound screen must meet; moodId is read once in bindView to decide whether moods
     * are fetched.
     */
    interface View : Presenter.View {
        val deviceId2: String?
        val moodId: String?
        fun showMoodLoadingMessage()
        fun onMoodSelected(mood: ApiMood)
        fun removeInvisibleFragments()
        override fun showError(error: RetrofitException)
    }
}
