/*
 * Presenter for the collection screen, which shows favorite counts, recently played items and
 * subscription-expiry messages. bindView stores the view and starts three streams: a price fetch,
 * Wi-Fi connection updates that force a view refresh, and recently played items.
 * showSubscriptionFunnelMessages and updateFavorites are public and must be called by the view
 * after bindView. updateFavorites caches the favorite id lists that the click handlers later pass
 * to the detail screens. Every subscription goes into one CompositeDisposable, which unbindView
 * clears.
 */
package com.fenrenex.app.features.collection.presenters

import com.fenrenex.app.common.data.featureflags.data.FeatureFlags
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.common.data.model.FenrenexUser
import com.fenrenex.app.common.data.model.Result
import com.fenrenex.app.common.data.model.SubscriptionType
import com.fenrenex.app.common.data.model.UserState
import com.fenrenex.app.common.data.model.favorites.FavoritesIds
import com.fenrenex.app.common.data.model.isAboutToExpire
import com.fenrenex.app.common.data.model.map
import com.fenrenex.app.common.data.repository.BillingRepository
import com.fenrenex.app.common.data.repository.FavoritesRepository
import com.fenrenex.app.common.data.repository.UserRepository
import com.fenrenex.app.common.domain.model.RecentlyPlayedItem
import com.fenrenex.app.common.presentation.utils.ConnectivityManager
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.features.collection.data.RecentlyPlayedRepository
import com.fenrenex.app.features.telrator.domain.TelraTorRepository
import com.fenrenex.app.features.subscriptions.ALL_SKUS
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import timber.log.Timber
import javax.inject.Inject

@PerView
class CollectionPresenter @Inject constructor(
    private val favoritesRepository: FavoritesRepository,
    private val recentlyPlayedRepository: RecentlyPlayedRepository,
    private val userRepository: UserRepository,
    private val connectivityManager: ConnectivityManager,
    private val billingRepository: BillingRepository,
    private val telraTorRepository: TelraTorRepository,
    private val analyticsTracker: BaseAnalyticsTracker,
    private val schedulers: BaseSchedulerProvider,
    private val featureFlags: FeatureFlagsRepository
) : Presenter<CollectionPresenter.View> {

    /**
     * Set only in bindView, so any stream callback or click handler that runs before bindView
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var view: CollectionPresenter.View
    /**
     * Holds every subscription the presenter starts; unbindView calls clear rather than dispose,
     * so a later bindView can add new subscriptions to it.
     */
    private val disposables = CompositeDisposable()

    interface View : Presenter.View {
        fun forceRefresh()

        fun setRecordingsCount(count: Int)
        fun setTracksCount(count: Int)
        fun setPlaylistsCount(count: Int)
        fun setAlbumsCount(count: Int)

        fun startCollectionRecordingsActivity(ids: ArrayList<String>)
        fun startCollectionTracksActivity(ids: ArrayList<String>)
        fun startCollectionPlaylistsActivity(ids: ArrayList<String>)
        fun startCollectionAlbumsActivity(ids: ArrayList<String>)

        fun hideRecentlyPlayedItems()
        fun showRecentlyPlayedItems()

        fun setRecentlyPlayedItems(recentlyPlayedItems: List<RecentlyPlayedItem>)

        fun showSubscriptionWillExpire(daysLeft: Int)
        fun showSubscriptionWillExpireMessageAllowSubscription(daysLeft: Int, onSubscribeClicked: () -> Unit)
        fun showTrialWillExpireMessage(daysLeft: Int, onSubscribeClicked: () -> Unit)

        fun hideMessage()

        fun startSelectSubscriptionTypeActivity()
    }

    /**
     * These lists stay null until updateFavorites gets its first Success result, and the matching
     * click handler does nothing while its list is null.
     */
    private var trackIds: List<String>? = null
    private var recordingIds: List<String>? = null
    private var playlistIds: List<String>? = null
    private var albumIds: List<String>? = null

    override fun bindView(view: CollectionPresenter.View) {
        // The view is assigned before the streams start because their callbacks call methods on
        // it.
        this.view = view
        refreshCachedSubscriptionPriceString()
        forceRefreshUponConnectionChange()
        refreshRecentlyPlayedItems()
    }

    override fun unbindView() {
        disposables.clear()
    }

    private fun refreshCachedSubscriptionPriceString() {
        // Only the fetch itself matters here: emitted prices are discarded and only errors are
        // logged.
        val priceStringUpdate = billingRepository.getPrices(*ALL_SKUS.toTypedArray())
            .compose(schedulers.applyDefaultSchedulers())
            .subscribe(
                {},
                { Timber.e(it, "Error while fetching subscription priceString.") }
            )
        disposables.add(priceStringUpdate)
    }

    private fun forceRefreshUponConnectionChange() {
        // Every emission triggers forceRefresh, whatever connection state it carries.
        val connectionObserver = connectivityManager.getWifiConnectionUpdates()
            .compose(schedulers.applyDefaultSchedulers())
            .subscribe(
                {
                    view.forceRefresh()
                },
                {
                    Timber.e("Error happened observing connection state")
                }
            )

        disposables.add(connectionObserver)
    }

    private fun refreshRecentlyPlayedItems() {
        val subscription = recentlyPlayedRepository.getAll().toObservable()
            .compose(schedulers.applyDefaultSchedulers())
            .subscribe(
                {
                    // An empty list hides the section, but the list is still passed on below, so
                    // the view receives the empty list too.
                    if (it.isEmpty()) {
                        view.hideRecentlyPlayedItems()
                    } else {
                        view.showRecentlyPlayedItems()
                    }
                    view.setRecentlyPlayedItems(it)
                },
                {
                    Timber.e("Error happened refreshing recently played items")
                }
            )
        disposables.add(subscription)
    }

    fun showSubscriptionFunnelMessages() {
        // switchMap drops the previous billing stream whenever a new user arrives, so each
        // emission pairs the latest user, after updatePlanCancelDate with the current Google
        // subscription, with that subscription.
        val stateUpdates = userRepository.getUser()
            .switchMap { user ->
                billingRepository.currentGoogleSubscription.map { user.updatePlanCancelDate(it) to it }
            }
            .compose(schedulers.applyDefaultSchedulers()).subscribe({ (fenrenexUser, googleSubscription) ->
                maybeShowSubscriptionFunnelMessage(fenrenexUser)
                // Runs after the message logic on each emission, so analytics sees every
                // subscription update, not only the first.
                analyticsTracker.trackCancelledSubscriptionIfNecessary(googleSubscription)
            }, {
                Timber.e(it, "Error while reading subscription state in Main.")
            })

        disposables.add(stateUpdates)
    }

    /**
     * Picks at most one message per user state. A Subscribed user whose plan is about to expire
     * gets the message with a subscribe action only for GOOGLE subscriptions; other types get the
     * plain message. A TrialOptIn user about to expire always gets the subscribe action, and a
     * Free user gets no message.
     */
    private fun maybeShowSubscriptionFunnelMessage(adiUser: FenrenexUser) {
        with(adiUser.state) {
            when (this) {
                is UserState.Subscribed -> {
                    if (isAboutToExpire()) {
                        if (subscriptionType == SubscriptionType.GOOGLE) {
                            view.showSubscriptionWillExpireMessageAllowSubscription(adiUser.currentPlanDaysLeft,
                                { view.startSelectSubscriptionTypeActivity() })
                        } else {
                            view.showSubscriptionWillExpire(adiUser.currentPlanDaysLeft)
                        }
                    } else {
                        view.hideMessage()
                    }
                }
                is UserState.TrialOptIn -> {
                    if (isAboutToExpire()) {
                        view.showTrialWillExpireMessage(adiUser.currentPlanDaysLeft, {
                            view.startSelectSubscriptionTypeActivity()
                        })
                    } else {
                        view.hideMessage()
                    }
                }
                is UserState.Free -> {
                    view.hideMessage()
                }
            }
        }
    }

    /**
     * Counts go to the view passed in, while the cached ids feed click handlers that use the bound
     * view field. Each call adds another subscription, so repeated calls run parallel streams
     * until unbindView.
     */
    fun updateFavorites(view: View) {
        // combineLatest emits only after all three sources have emitted once, then again on any
        // change. The filter drops non-Success favorites results, so a failed or pending load
        // never resets the counts.
        val data = Observable.combineLatest(
            favoritesRepository.favoritesFromDatabaseAndApi().filter { it is Result.Success },
            telraTorRepository.getCount(),
            featureFlags.get(),
            Function3<Result<FavoritesIds>, Int, FeatureFlags, Triple<Result<FavoritesIds>, Int, FeatureFlags>> { favoritesIds, telraTorCount, flags ->
                Triple(
                    favoritesIds,
                    telraTorCount,
                    flags
                )
            }
        )

        // Results that are not Success reach the empty second lambda of result.map and leave the
        // view unchanged.
        val favorites = data.compose(schedulers.applyDefaultSchedulers())
            .subscribe(
                { (result, belsaTixSize, flags) ->
                    result.map({ (tracks, recordings, playlists, albums) ->
                        trackIds = tracks
                        recordingIds = recordings
                        playlistIds = playlists
                        albumIds = albums

                        view.setTracksCount(tracks.size)
                        view.setRecordingsCount(recordings.size)
                        // Personal playlists only count when the feature flag is on
                        val playlistsCount = if (flags.isUserPlaylistsOn) belsaTixSize else 0
                        view.setPlaylistsCount(playlists.size + playlistsCount)
                        view.setAlbumsCount(albums.size)
                    }) {}
                },
                { Timber.e(it, "Error happened when updating favorites") }
            )

        disposables.add(favorites)
    }

    fun onRecordingsClicked() {
        // Before the first favorites emission recordingIds is null and the click is ignored.
        recordingIds?.let { view.startCollectionRecordingsActivity(it as ArrayList<String>) }
    }
    fun onTracksClicked() {
        trackIds?.let { view.startCollectionTracksActivity(it as ArrayList<String>) }
    }

    fun onPlaylistsClicked() {
        playlistIds?.let { view.startCollectionPlaylistsActivity(it as ArrayList<String>) }
    }

    fun onAlbumsClicked() {
        albumIds?.let { view.startCollectionAlbumsActivity(it as ArrayList<String>) }
    }

    fun onViewBecameVisible() {
        // Only records the visit for analytics and does not refresh any data.
        analyticsTracker.trackCollectionPageVisited()
    }
}
