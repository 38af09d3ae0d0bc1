/*
 * Drives the main screen while a view is bound. It watches memory pressure and, when the view
 * supplies a mood id, loads the moods and reports the matching one back to the view. It also
 * fetches a mood's playlist and starts playback through the media controller, after logging an
 * analytics play event. The view and mediaController fields are lateinit, so bindView and
 * onMediaControllerConnected must run before the callbacks that use them. Subscriptions from
 * bindView share one composite that is cleared on unbind, while the playlist request is tracked on
 * its own.
 */
package com.fenrenex.app.features.main

import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.common.data.network.asRetrofitException
import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.app.common.presentation.utils.MemoryUsageObserver
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.core.player.model.PlaybackContext
import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.core.player.ui.controller.MediaControllerWrapper
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.features.moods.domain.data.model.MoodPlaylistRaw
import com.fenrenex.app.features.moods.domain.data.model.MoodRaw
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

    /**
     * This is kept apart from subscriptions so fetchAndPlayMood can cancel only its own earlier
     * request.
     */
    private var moodSubscription: Disposable? = null
    private val subscriptions = CompositeDisposable()
    private lateinit var view: View
    private lateinit var mediaController: MediaControllerWrapper

    override fun bindView(view: View) {
        this.view = view
        // On low memory, count the event and drop fragments that are not shown
        memoryUsageObserver.observe({
            preferencesManager.incrementLowMemoryCount()
            view.removeInvisibleFragments()
        }, 0.1f, 10L)
        val moodId = view.moodId
        // Moods are fetched only when the view was opened for a specific mood.
        if (moodId != null) {
            subscriptions.add(fenrenexAPIService.moods
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .flatMapObservable { Observable.fromIterable(it) }
                .filter { it.component1().toString() == moodId }
                .subscribe(
                    { view.onMoodSelected(it) },
                    { Timber.e(it, "Error while fetching moods") }
                ))

        }
    }

    fun onMediaControllerConnected(mediaController: MediaControllerWrapper) {
        this.mediaController = mediaController
    }

    override fun unbindView() {
        memoryUsageObserver.stopObserving()
        // clear disposes the current subscriptions but keeps the composite usable, so a later
        // bindView can add to it again.
        subscriptions.clear()
        moodSubscription?.dispose()
    }

    fun playMood(moodId: Int, moodName: String, moodPlaylist: MoodPlaylistRaw) {
        // This needs onMediaControllerConnected to have run first.
        mediaController.startPlayback(PlaybackData.fromMood(moodId, moodName, moodPlaylist))
    }

    fun fetchAndPlayMood(mood: MoodRaw) {
        // Cancels the previous playlist request, so a slow earlier response cannot start playback
        // after a newer selection.
        moodSubscription?.dispose()
        val moodId = mood.id
        // The playback context is built only to supply analytics data for the play event below.
        val playbackContext = PlaybackContext.fromMood(moodId, mood.name, "urlNotNeeded")
        analyticsTracker.trackPlayPressed("MoodSelector", playbackContext.contextAnalyticsData, "Mood")
        moodSubscription = fenrenexAPIService
            .getMoodPlayList(moodId)
            .map { it.result }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { playMood(moodId, mood.name, it) },
                {
                    // On failure nothing is played, and the error is shown through the bound view.
                    view.showError(it.asRetrofitException())
                    Timber.e(it, "Error when loading mood.")
                }
            )
    }

    fun onConcertsTabSelected() {
        analyticsTracker.trackClickedFenrenexLive("mainTab")
    }

    interface View : Presenter.View {
        fun onMoodSelected(mood: MoodRaw)
        fun removeInvisibleFragments()
        override fun showError(error: RetrofitException)
        val moodId: String?
    }
}
