/*
 * Manages mood playback for a view. attachView starts a low-memory monitor and, when the view
 * carries a mood id, loads all moods and hands each matching mood to the view. selectMood fetches
 * one mood's playlist on the io scheduler and delivers it on the ui scheduler. The playlist then
 * goes through playMoodPlaylist to the attached media controller. Both the view and
 * mediaController are lateinit, so attachView and attachMediaController must run before any
 * playlist response or error arrives. onDestroy stops the monitor and drops both kinds of
 * subscription.
 */
package com.fenrenex.app.features.main

import app.device.AnalyticsTracker
import app.base.RetrofitErrorCallback
import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.models.api.ApiMood
import com.fenrenex.models.api.ApiMoodPlaylist
import com.fenrenex.network.errors.asRetrofitException
import com.fenrenex.player.model.PlaybackContext
import com.fenrenex.player.model.PlaybackData
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import media.session.MediaControllerPlayer
import app.provider.LowMemoryMonitor
import network.api.MoodApi
import app.player2.PlayerApi
import timber.log.Timber

class MoodPresenter(
    private val moodsApi: MoodApi,
    private val playerApi: PlayerApi,
    private val schedulerProvider: BaseSchedulerProvider,
    private val analyticsTracker: AnalyticsTracker,
    private val memoryUsageObserver: LowMemoryMonitor,
    private val preferencesManager: PreferencesManager
) {

    /**
     * Holds only the most recent playlist request. selectMood disposes it before starting another,
     * so a slower earlier response cannot start playback after a newer pick.
     */
    private var playbackDisposable: Disposable? = null
    /**
     * Holds the moods-loading subscription. onDestroy calls clear() on it, which leaves the
     * composite usable for a later attachView.
     */
    private val disposables = CompositeDisposable()
    private lateinit var view: MoodView

    private lateinit var mediaController: MediaControllerPlayer

    fun attachMediaController(mediaController: MediaControllerPlayer) {
        this.mediaController = mediaController
    }

    fun playMoodPlaylist(moodId: Int, moodName: String, moodPlaylist: ApiMoodPlaylist) {
        val playbackData = PlaybackData.createMood(moodId, moodName, moodPlaylist)
        mediaController.startPlayback(playbackData)
    }

    fun onDestroy() {
        memoryUsageObserver.stop()
        disposables.clear()
        playbackDisposable?.dispose()
    }

    fun attachView(view: MoodView) {
        this.view = view

        // On low memory, this increments a stored counter and clears the view's back stack. The
        // two numbers are passed to the monitor unchanged.
        memoryUsageObserver.start({ preferencesManager.incrementLowMemoryCount(); view.clearBackStack() }, 0.1f, 10L)

        // The lambda's moodName actually holds the view's mood id. The filter compares it with the
        // text form of each mood's first component, so an id of "7" matches a mood whose first
        // component is 7. Every match reaches onMoodSelected, and no match does nothing.
        view.moodId?.let { moodName ->
            disposables.add(moodsApi.getMoods()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .flatMapObservable { Observable.fromIterable(it) }
                .filter { mood -> "${mood.component1()}" == moodName }
                .subscribe(
                    Consumer { onMoodsLoaded(view, it) },
                    Consumer { onMoodsError(it) }
                ))
        }

    }

    interface MoodView : RetrofitErrorCallback {
        var moodId: String?
        fun clearBackStack()
        fun onMoodSelected(mood: ApiMood)
    }

    fun selectMood(mood: ApiMood) {
        playbackDisposable?.dispose()
        val id = mood.id
        // This context is used only for the analytics call below, so a fixed url text is passed.
        val context = PlaybackContext.forMood(id, mood.name, "urlNotNeeded")
        analyticsTracker.trackPlayPressed("MoodSelector", context.getContextInfo(), "Mood")
        // The playlist is unwrapped from the response's result before it is delivered on the ui
        // scheduler.
        playbackDisposable = playerApi
            .getMoodPlaylist(id)
            .map { it.result }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(Consumer { onMoodPlaylistLoaded(id, mood, it) }, Consumer { onMoodPlaylistError(it) })
    }

    private fun onMoodPlaylistLoaded(moodId: Int, mood: ApiMood, moodPlaylist: ApiMoodPlaylist) {
        playMoodPlaylist(moodId, mood.name, moodPlaylist)
    }

    private fun onMoodPlaylistError(throwable: Throwable) {
        // Failures are converted with asRetrofitException so the view can show them, and they are
        // also logged.
        view.onError(throwable.asRetrofitException())
        Timber.d(throwable, "Error when loading mood.")
    }

    private fun onMoodsLoaded(view: MoodView, mood: ApiMood) {
        view.onMoodSelected(mood)
    }

    private fun onMoodsError(throwable: Throwable) {
        // A failure here is only logged, and the view is never told.
        Timber.d(throwable, "Error while fetching moods")
    }

    fun trackMainTab() {
        analyticsTracker.trackScreenWithProperties("mainTab", null)
    }

}
