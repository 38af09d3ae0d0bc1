/*
 * Drives the Discover screen. Once a view is bound, it subscribes to the content use case and
 * turns each Loading, Content or Error result into calls on the view, while a memory observer can
 * switch the view to low-resolution images. Later calls from the view fetch a playlist by id and
 * start playback, read and store FAB state in preferences, and forward events to the analytics
 * tracker. Both Rx subscriptions go into one CompositeDisposable. unbindView disposes it and stops
 * the memory observer, so the work started in bindView ends there.
 */
package com.fenrenex.app.discover

import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.data.model.Playlist
import com.fenrenex.app.data.model.toUiModel
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.discover.usecase.GetDiscoverContent
import com.fenrenex.app.discover.usecase.GetDiscoverContentResult
import com.fenrenex.app.model.discover.DiscoverGroup
import com.fenrenex.app.model.discover.DiscoverItemType
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.network.asRetrofitException
import com.fenrenex.app.player.model.PlaybackData
import com.fenrenex.app.util.MemoryUsageObserver
import com.fenrenex.app.util.PreferencesManager
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

@PerView
class DiscoverPresenter @Inject constructor(
    private val getContent: GetDiscoverContent,
    private val fenrenexAPIService: FenrenexAPIService,
    private val memoryUsageObserver: MemoryUsageObserver,
    private val preferencesManager: PreferencesManager,
    private val schedulerProvider: BaseSchedulerProvider,
    private val analyticsTracker: BaseAnalyticsTracker
) : Presenter<DiscoverPresenter.View> {

    /**
     * This is never recreated. After unbindView disposes it, RxJava disposes anything added later
     * at once, so a rebind on the same instance would not deliver results.
     */
    private var subscriptions = CompositeDisposable()

    /**
     * Passed as the screen argument of both in-app onboarding analytics events.
     */
    private val screenName = "Discover"

    override fun bindView(view: View) {
        // Content loading starts first, and memory watching only changes how images are rendered.
        loadContent(view)
        watchMemoryConsumption(view)
    }

    private fun loadContent(view: View) {
        // The use case emits a stream of results. Failures arrive as Error results and reach the
        // view. A stream-level error only logs and ends the subscription, and the view is not
        // told.
        val disposable = getContent()
            .compose(schedulerProvider.applyDefaultSchedulers())
            .subscribe({ result ->
                when (result) {
                    // Hiding the no-internet error here means a retry clears that error view as
                    // soon as loading restarts.
                    GetDiscoverContentResult.Loading -> {
                        view.showProgress()
                        view.hideNoInternetError()
                    }
                    is GetDiscoverContentResult.Content -> {
                        // The feature flag travels with the content, so the view renders groups
                        // and decides track playability from the same result.
                        view.showDiscoverGroups(
                                result.discoverHomeResult.results,
                                result.featureFlags.isPlayIndividualTracksOn
                        )
                        view.hideProgress()
                    }
                    is GetDiscoverContentResult.Error -> {
                        // The error is shown before the spinner is hidden, on both the network and
                        // the non-network branch.
                        onContentLoadError(view, result.error)
                        view.hideProgress()
                    }
                }
            }, { Timber.e("Unexpected error occurred when loading content") })
        subscriptions.add(disposable)
    }

    private fun onContentLoadError(view: View, error: Throwable) {
        // Network failures get a retry action. Any other failure goes to the generic error
        // display.
        val e = error.asRetrofitException()
        if (e.isNetworkError) {
            view.showNoInternetError {
                // Each retry calls loadContent again, which adds a further subscription to the
                // composite. Earlier ones stay there until unbindView.
                loadContent(view)
            }
        } else {
            view.showError(e)
        }
    }

    private fun watchMemoryConsumption(view: View) {
        // The callback only switches the view to low-resolution images. Observation runs until
        // unbindView calls stopObserving.
        memoryUsageObserver.observe({
            view.useLowResolutionImages()
        }, 0.1f, 10L)
    }

    fun onViewBecameVisible() {
        analyticsTracker.trackDiscoverPageVisited()
    }

    fun getDiscoveredItemsIds(): Set<String> {
        // A null from preferences becomes an empty set, so callers never handle null.
        return preferencesManager.getFabDiscoveredItemsIds() ?: setOf()
    }

    fun saveDiscoveredItemsIds(discoveredItemsIds: ArrayList<String>) {
        // Duplicate ids collapse when converted to a set, so a list of 3 ids with one repeat
        // stores 2.
        preferencesManager.saveFabDiscoveredItemsIds(discoveredItemsIds.toSet())
    }

    /**
     * The API result is mapped to a UI playlist of type PLAYLIST and then played. Failures are
     * logged and shown through showError, with no no-internet retry path here.
     */
    fun getDiscoverPlaylistById(view: View, playListId: String) {
        subscriptions.add(
                fenrenexAPIService.getPlaylist(playListId)
                        .compose(schedulerProvider.applyDefaultSchedulers())
                        .map { it.result.toUiModel(Playlist.Type.valueOf(Playlist.Type.PLAYLIST.name)) }
                        .subscribe({ playlist: Playlist ->
                            startPlayback(view, playlist)
                        }, { error ->
                            Timber.e("Error happened getting playlist")
                            view.showError(error.asRetrofitException())
                        }))
    }

    private fun startPlayback(view: View, playlist: Playlist) {
        // DiscoverItemType.valueOf needs a constant with exactly the playlist type's name. For any
        // other name, valueOf throws IllegalArgumentException.
        val playbackData =
                PlaybackData.fromFabPlaylist(playlist, DiscoverItemType.valueOf(playlist.type.name), false)

        view.startPlayback(playbackData)
    }

    fun onFabClosed() {
        analyticsTracker.trackFabClosed()
    }

    fun onFabOpened() {
        analyticsTracker.trackFabOpened()
    }

    fun trackPressedFabItem(selectedItem: String) {
        analyticsTracker.trackPressedFabItem(selectedItem)
    }

    fun isFabSnackBarAlreadyShown(): Boolean {
        return preferencesManager.isFabSnackbarAlreadyShown()
    }

    fun isInAppOnboardingAlreadyShown() =
            preferencesManager.isInAppOnboardingAlreadyShownForDiscover()

    fun onInAppOnboardingMessageClosed() {
        // The flag is stored before the event is tracked, so isInAppOnboardingAlreadyShown returns
        // true from then on.
        preferencesManager.setInAppOnboardingAlreadyShownForDiscover()
        analyticsTracker.trackInAppOnboardingMessageClosed(screenName)
    }

    fun trackInAppOnbaordingMessageShown() {
        analyticsTracker.trackInAppOnbaordingMessageShown(screenName)
    }

    override fun unbindView() {
        // Both kinds of work started by bindView end here: the memory observer and every
        // subscription added so far.
        memoryUsageObserver.stopObserving()
        subscriptions.dispose()
    }

    interface View : Presenter.View {

        val isoTime: String

        fun showProgress()

        fun hideProgress()

        /**
         * The given callback re-runs content loading for this same view.
         */
        fun showNoInternetError(onRetryClickListener: () -> Unit)

        fun hideNoInternetError()

        fun useLowResolutionImages()

        fun showDiscoverGroups(discoverGroups: List<DiscoverGroup>, isPlayIndividualTracksOn: Boolean)

        fun startPlayback(currentPlaybackData: PlaybackData)
    }
}
