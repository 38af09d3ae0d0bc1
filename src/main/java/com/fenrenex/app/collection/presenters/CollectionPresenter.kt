/*
 * Drives the collection screen by feeding a bound View from several RxJava streams whose
 * subscriptions all go into one CompositeDisposable. bindView starts four streams at once: feature
 * flags, a price fetch, Wi-Fi-triggered refreshes, and recently played items paired with download
 * states. The subscription funnel message and the favorites counts run only when the caller
 * invokes them. updateFavorites caches four id lists that the click handlers later pass to the
 * view, so a click made before the first successful load does nothing. Because view is lateinit,
 * bindView must run before any method that touches it.
 */
package com.fenrenex.app.collection.presenters

import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.collection.data.RecentlyPlayedRepository
import com.fenrenex.app.common.ConnectivityManager
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.data.model.RecentlyPlayedItem
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.downloads.service.DownloadService
import com.fenrenex.app.downloads.service.DownloadState
import com.fenrenex.app.favorites.FavoritesRepository
import com.fenrenex.app.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.model.BillingRepository
import com.fenrenex.app.model.FenrenexUser
import com.fenrenex.app.model.SubscriptionType
import com.fenrenex.app.model.UserRepository
import com.fenrenex.app.model.UserState
import com.fenrenex.app.model.isAboutToExpire
import com.fenrenex.app.model.map
import com.fenrenex.app.subscriptions.ALL_SKUS
import com.fenrenex.app.util.PreferencesManager
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@PerView
class CollectionPresenter @Inject constructor(
    private val favoritesRepository: FavoritesRepository,
    private val recentlyPlayedRepository: RecentlyPlayedRepository,
    private val downloadService: DownloadService,
    private val userRepository: UserRepository,
    private val connectivityManager: ConnectivityManager,
    private val analyticsTracker: BaseAnalyticsTracker,
    private val schedulerProvider: BaseSchedulerProvider,
    private val preferencesManager: PreferencesManager,
    private val billingRepository: BillingRepository,
    private val featureFlags: FeatureFlagsRepository) : Presenter<CollectionPresenter.View> {

    /**
     * Assigned only in bindView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var view: View

    /**
     * Holds every subscription this presenter creates; clear() in unbindView disposes them but
     * leaves the container reusable for a later bindView.
     */
    private val disposables = CompositeDisposable()

    /**
     * Sent with the onboarding analytics events to identify this screen.
     */
    private val screenName: String = "Collection"

    /**
     * The four id lists stay null until updateFavorites first succeeds; a null list makes its
     * click handler a no-op.
     */
    private var albumIds: List<String>? = null

    private var trackIds: List<String>? = null

    private var recordingIds: List<String>? = null

    private var playlistIds: List<String>? = null

    /**
     * The view is stored before any stream starts because each stream may emit into it; calling
     * bindView twice without unbindView would leave duplicate subscriptions running.
     */
    override fun bindView(view: CollectionPresenter.View) {
        this.view = view

        observeFeatureFlagUpdates()
        refreshCachedSubscriptionPriceString()
        forceRefreshUponConnectionChange()
        refreshRecentlyPlayedItems()
    }

    private fun observeFeatureFlagUpdates() {
        // Every flag emission re-applies collection visibility; an error is only logged and ends
        // the stream, so later flag changes are not shown.
        val disposable = featureFlags.get()
                .compose(schedulerProvider.applyDefaultSchedulers())
                .subscribe({ featureFlags ->
                    view.showCollections(featureFlags.isUserCollectionsOn())
                }, {
                    Timber.e("Error happened when getting feature flags.")
                })
        disposables.add(disposable)
    }

    private fun refreshCachedSubscriptionPriceString() {
        // ALL_SKUS is spread into the vararg; the emitted prices are discarded, so any effect
        // comes from getPrices itself.
        val disposable = billingRepository.getPrices(*ALL_SKUS.toTypedArray())
                .compose(schedulerProvider.applyDefaultSchedulers())
                .subscribe({
                    // don't really care about response here
                }, {
                    Timber.e(it, "Error while fetching subscription priceString.")
                })
        disposables.add(disposable)
    }

    private fun forceRefreshUponConnectionChange() {
        // Any Wi-Fi update, whatever value it carries, triggers a full view refresh.
        val disposable = connectivityManager.getWifiConnectionUpdates()
                .compose(schedulerProvider.applyDefaultSchedulers())
                .subscribe({
                    view.forceRefresh()
                }, {
                    Timber.e("Error happened observing connection state")
                })
        disposables.add(disposable)
    }

    private fun refreshRecentlyPlayedItems() {
        // startWith(true) loads the list immediately instead of waiting for the first connectivity
        // event, and switchMap drops an in-flight repository load when a newer event arrives.
        val disposable = connectivityManager.getWifiConnectionUpdates()
                .startWith(true)
                .switchMap {
                    recentlyPlayedRepository.getAll().toObservable()
                }
                .switchMap { recentlyPlayedItems ->
                    downloadService.getCollectionPlaylistsWithDownloadState()
                            .map { it.map { it.playlist.id to it.downloadState } }
                            .map { idsWithDownloadStates ->
                                recentlyPlayedItems.map { recentlyPlayedItem ->
                                    val downloadStateForItem = idsWithDownloadStates.firstOrNull { it.first == recentlyPlayedItem.id }

                                    if (downloadStateForItem != null) {
                                        recentlyPlayedItem to downloadStateForItem.second
                                    } else {
                                        recentlyPlayedItem to DownloadState.UNKNOWN
                                    }
                                }
                            }
                }
                .debounce(500, TimeUnit.MILLISECONDS, schedulerProvider.io())
                .compose(schedulerProvider.applyDefaultSchedulers())
                .subscribe({ recentlyPlayedItems ->
                    if (recentlyPlayedItems.isEmpty()) {
                        view.hideRecentlyPlayedItems()
                    } else {
                        view.showRecentlyPlayedItems()
                    }
                    view.setRecentlyPlayedItems(recentlyPlayedItems)
                }, {
                    Timber.e("Error happened refreshing recently played items")
                })
        disposables.add(disposable)

    }

    fun showSubscriptionFunnelMessages() {
        // Each user emission fetches the current Google subscription again, and the user returned
        // by updatePlanCancelDate is the one checked for messages.
        val disposable = userRepository.getUser()
                .switchMap { user ->
                    billingRepository.getCurrentGoogleSubscription()
                            .map {
                                user.updatePlanCancelDate(it) to it
                            }
                }
                .compose(schedulerProvider.applyDefaultSchedulers())
                .subscribe({ (user, subscription) ->
                    maybeShowSubscriptionFunnelMessage(user)
                    analyticsTracker.trackCancelledSubscriptionIfNecessary(subscription)
                }, {
                    Timber.e(it, "Error while reading subscription state in Main.")
                })
        disposables.add(disposable)
    }

    private fun maybeShowSubscriptionFunnelMessage(user: FenrenexUser) {
        // Only an about-to-expire Subscribed or TrialOptIn state shows a message. Google
        // subscriptions and trials get a subscribe callback that opens subscription-type
        // selection, other subscription types get a plain notice, and every other case hides the
        // message.
        when (val state = user.state) {
            is UserState.Subscribed -> {
                if (state.isAboutToExpire()) {
                    if (state.subscriptionType == SubscriptionType.GOOGLE) {
                        view.showSubscriptionWillExpireMessageAllowSubscription(user.currentPlanDaysLeft) {
                            view.startSelectSubscriptionTypeActivity()
                        }
                    } else {
                        view.showSubscriptionWillExpire(user.currentPlanDaysLeft)
                    }
                } else {
                    view.hideMessage()
                }
            }
            is UserState.TrialOptIn -> {
                if (state.isAboutToExpire()) {
                    view.showTrialWillExpireMessage(user.currentPlanDaysLeft) {
                        view.startSelectSubscriptionTypeActivity()
                    }
                } else {
                    view.hideMessage()
                }
            }
            is UserState.Free -> {
                view.hideMessage()
            }
        }
    }

    fun updateFavorites(view: View) {
        // Uses the view argument rather than the bound field, and sets its schedulers directly
        // instead of through applyDefaultSchedulers.
        val disposable = favoritesRepository.favoritesFromDatabaseAndApi()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // map takes a success lambda and a failure lambda; destructuring order is
                    // tracks, recordings, playlists, albums. On failure nothing changes, so
                    // earlier cached ids and counts remain.
                    it.map({ (trackIds, recordingIds, playlistIds, albumIds) ->
                        this.trackIds = trackIds
                        this.recordingIds = recordingIds
                        this.playlistIds = playlistIds
                        this.albumIds = albumIds


                        view.setTracksCount(trackIds.size)
                        view.setRecordingsCount(recordingIds.size)
                        view.setPlaylistsCount(playlistIds.size)
                        view.setAlbumsCount(albumIds.size)
                    }, {
                        // Update API failure
                    })
                }, {
                    Timber.e("Error happened when updating favorites")
                })
        disposables.add(disposable)
    }

    fun onRecordingsClicked() {
        recordingIds?.let {
            // Opens the recordings list with the ids cached by the last successful
            // updateFavorites.
            view.startCollectionRecordingsActivity(it as ArrayList<String>)
        }
    }

    fun onTracksClicked() {
        trackIds?.let {
            view.startCollectionTracksActivity(it as ArrayList<String>)
        }
    }

    fun onPlaylistsClicked() {
        playlistIds?.let {
            view.startCollectionPlaylistsActivity(it as ArrayList<String>)
        }
    }

    fun onAlbumsClicked() {
        albumIds?.let {
            view.startCollectionAlbumsActivity(it as ArrayList<String>)
        }
    }

    fun onViewBecameVisible() {
        analyticsTracker.trackCollectionPageVisited()
    }

    /**
     * Only disposes subscriptions; the view reference and cached id lists are kept.
     */
    override fun unbindView() {
        disposables.clear()
    }

    fun onInAppOnboardingMessageClosed() {
        // Persists that onboarding was dismissed before logging the close under screenName.
        preferencesManager.setInAppOnboardingAlreadyShownForCollection()
        analyticsTracker.trackInAppOnboardingMessageClosed(screenName)
    }

    /**
     * Reads the same preference that onInAppOnboardingMessageClosed sets.
     */
    fun isInAppOnboardingAlreadyShown(): Boolean {
        return preferencesManager.isInAppOnboardingAlreadyShownForCollection()
    }

    fun trackInAppOnbaordingMessageShown() {
        analyticsTracker.trackInAppOnbaordingMessageShown(screenName)
    }

    fun onSubscribeClicked() {
        // Goes straight to the subscription screen, unlike the funnel callbacks, which open
        // subscription-type selection.
        view.goToSubscriptionActivity()
    }

    interface View: Presenter.View {
        /**
         * Each item is paired with the download state of the playlist with the same id, or UNKNOWN
         * when none matches.
         */
        fun setRecentlyPlayedItems(recentlyPlayedItems: List<Pair<RecentlyPlayedItem, DownloadState>>)
        fun showRecentlyPlayedItems()
        fun hideRecentlyPlayedItems()
        fun forceRefresh()
        fun setTracksCount(count: Int)
        fun setRecordingsCount(count: Int)
        fun setPlaylistsCount(count: Int)
        fun setAlbumsCount(count: Int)
        fun showSubscriptionWillExpire(daysLeft: Int)
        fun hideMessage()
        /**
         * The callback is invoked when the user taps subscribe in the expiry message.
         */
        fun showSubscriptionWillExpireMessageAllowSubscription(daysLeft: Int, onSubscribeClicked: () -> Unit)
        fun showTrialWillExpireMessage(daysLeft: Int, onSubscribeClicked: () -> Unit)
        fun startSelectSubscriptionTypeActivity()
        fun goToSubscriptionActivity()
        fun startCollectionTracksActivity(ids: ArrayList<String>)
        fun startCollectionRecordingsActivity(ids: ArrayList<String>)
        fun startCollectionAlbumsActivity(ids: ArrayList<String>)
        fun startCollectionPlaylistsActivity(ids: ArrayList<String>)
        fun showCollections(visible: Boolean)
    }
}
