/*
 * Drives the collection screen's CollectionView from RxJava streams and one coroutine flow. The
 * streams cover favorite ids and counts, a playlist count, feature flags, the user's subscription
 * and connectivity, and the flow carries recently played items. The stored view is a lateinit set
 * only by attachView, so every method that renders through it needs attachView first; bindCounts
 * instead writes to the view it is given. All Rx subscriptions collect in one CompositeDisposable
 * and the recently played work in one Job, and detachView tears both down. Navigation goes out as
 * actions through the event dispatcher, not through view calls.
 */
package app.playback3

import app.base.RetrofitErrorCallback
import app.destinations.Destination
import app.device.AnalyticsTracker
import app.device.DeviceTypeResolver
import app.favorites.FavoritesRepository
import app.features.FeatureFlags
import app.navigation.action.Action
import app.playlists.TelraTorRepository
import app.provider.ConnectivityObserver
import app.user.UserRepository
import billing2.BillingRepository
import com.fenrenex.core.Operation
import com.fenrenex.core.coroutines.CoroutinesModule
import com.fenrenex.core.rxJava.Result
import com.fenrenex.core.rxJava.map
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.core.util.device.IsDeviceOnlineUseCase
import app.recentlyplayed.RecentlyPlayedFetcher
import app.recentlyplayed.RecentlyPlayedMapper
import app.recentlyplayed.RecentlyPlayedSuccess
import com.fenrenex.models.WebLocation
import com.fenrenex.models.billing.GooglePlaySubscription
import com.fenrenex.models.billing.FenrenexProductIds
import com.fenrenex.models.domain.FenrenexUser
import com.fenrenex.models.domain.SubscriptionType
import com.fenrenex.models.domain.UserState
import com.fenrenex.models.domain.collection.FavoritesIds
import com.fenrenex.models.domain.isAboutToExpire
import com.fenrenex.models.ui.CollectionSubpageType
import com.fenrenex.models.ui.RecentlyPlayedItemType
import com.fenrenex.models.ui.UiRecentlyPlayedItem
import events.EventDispatcher
import featureflags.FeatureFlagsRepository
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class CollectionPresenter(
    private val favoritesRepository: FavoritesRepository,
    private val userRepository: UserRepository,
    private val connectivityManager: ConnectivityObserver,
    private val billingRepository: BillingRepository,
    private val telraTorRepository: TelraTorRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val deviceTypeResolver: DeviceTypeResolver,
    private val schedulers: BaseSchedulerProvider,
    private val featureFlags: FeatureFlagsRepository,
    private val isDeviceOnlineUseCase: IsDeviceOnlineUseCase,
    private val eventDispatcher: EventDispatcher,
    private val getRecentlyPlayedItemsUseCase: RecentlyPlayedFetcher,
    private val mapper: RecentlyPlayedMapper,
    @Named(CoroutinesModule.UI_SCOPE) private val uiScope: CoroutineScope
) {

    // State
    private lateinit var view: CollectionView
    /**
     * Holds every Rx subscription made here. detachView calls clear, which disposes them but
     * leaves the container usable, so a later attach can add new ones.
     */
    private val disposables = CompositeDisposable()

    /**
     * These four are null until the first combined favorites emission, and each emission then
     * replaces all four lists together.
     */
    private var albumIds: List<String>? = null
    private var playlistIds: List<String>? = null
    private var recordingIds: List<String>? = null
    private var trackIds: List<String>? = null

    /**
     * Tracks the single running recently played collection, so a restart or detach can cancel it.
     */
    private var recentlyPlayedJob: Job? = null

    /**
     * Fetches on the io scheduler and delivers on the ui scheduler. An error is only logged, so
     * the view keeps whatever count it last showed.
     */
    private fun bindFavoriteArtistCount(view: CollectionView) {
        disposables.add(
            favoritesRepository.fetchTrackCount()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(
                    { applyFavoriteArtistCount(view, it) },
                    { logFavoriteArtistError(it) }
                )
        )
    }

    private fun applyFavoriteArtistCount(view: CollectionView, count: Int) {
        view.showFavoriteArtistCount(count)
    }

    private fun logFavoriteArtistError(it: Throwable) {
        Timber.d(it, "Error happened when updating event favorites")
    }

    /**
     * Works like bindFavoriteArtistCount but feeds the recording count into the event count slot.
     */
    private fun bindFavoriteEventCount(view: CollectionView) {
        disposables.add(
            favoritesRepository.fetchRecordingCount()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(
                    { applyFavoriteEventCount(view, it) },
                    { logFavoriteEventError(it) }
                )
        )
    }

    private fun applyFavoriteEventCount(view: CollectionView, count: Int) {
        view.showFavoriteEventCount(count)
    }

    private fun logFavoriteEventError(it: Throwable) {
        Timber.d(it, "Error happened when updating event favorites")
    }

    /**
     * Nothing is shown until all three sources have emitted at least once.
     */
    private fun bindFavoritesState(view: CollectionView) {
        // combineLatest re-emits whenever any one source emits, using the latest values of the
        // other two. For example, if the playlist count changes from 2 to 3, all four counts are
        // shown again. An error from any source ends the combined stream, and after it is logged
        // no more counts arrive.
        disposables.add(
            Observable.combineLatest(
                favoritesRepository.observeFavoriteIds(),
                telraTorRepository.getCount(),
                featureFlags.get(),
                { ids: FavoritesIds, count: Int, featureFlags: FeatureFlags ->
                    Triple(ids, count, featureFlags)
                }
            ).compose(schedulers.applyDefaultSchedulers())
                .subscribe(
                    { onFavoritesStateChanged(view, it) },
                    { logFavoritesError(it) }
                )
        )
    }

    private fun onFavoritesStateChanged(view: CollectionView, triple: Triple<FavoritesIds, Int, FeatureFlags>) {
        val (ids, count, flags) = triple
        applyFavoriteIds(view, count, flags, ids)
    }

    private fun applyFavoriteIds(view: CollectionView, count: Int, flags: FeatureFlags, ids: FavoritesIds) {
        // Destructuring is positional, so these names bind to component1 to component4 of
        // FavoritesIds in that order. Reordering its properties would quietly swap the counts
        // shown.
        val (trackIdList, recordingIdList, playlistIdList, albumsIds) = ids

        albumIds = albumsIds
        playlistIds = playlistIdList
        recordingIds = recordingIdList
        trackIds = trackIdList

        // Each count is a list size, so an empty list shows 0.
        view.showAlbumCount(albumsIds.size)
        // When isUserPlaylistsOn is set, personal playlists count as playlists. For example, 5
        // favourite playlists and 2 personal playlists show 7; with the flag off they show 5.
        view.showPlaylistCount(playlistIdList.size + (if (flags.isUserPlaylistsOn) count else 0))
        view.showRecordingCount(recordingIdList.size)
        view.showTrackCount(trackIdList.size)
    }

    private fun ignoreError(e: Throwable?) {
        // ignore
    }

    private fun logFavoritesError(it: Throwable) {
        Timber.d(it, "Error happened when updating favorites")
    }

    private fun getRecentlyPlayedOnSuccess(result: RecentlyPlayedSuccess) {
        // Every item is mapped first. Then playlist items whose playlistType is null are dropped,
        // while every other type passes. For example, three items where one is a playlist with a
        // null type show two.
        val success = result.items.map { mapper.toUi(it) }.filter {
            it.type != RecentlyPlayedItemType.PLAYLIST || it.playlistType != null
        }
        view.showRecentlyPlayedItems(success)
    }

    private fun renderSubscriptionState(user: FenrenexUser) {
        // A banner shows only for a subscribed or trial user whose state is about to expire. Every
        // other branch hides it.
        when (val state = user.state) {
            is UserState.Subscribed -> {
                if (state.isAboutToExpire()) {
                    // The GOOGLE type gets a renewal banner whose tap opens manage subscription.
                    // Any other type shows only the days left, with no action.
                    when (state.subscriptionType) {
                        SubscriptionType.GOOGLE -> {
                            view.showPlanRenewal(user.currentPlanDaysLeft) { onManageSubscriptionClicked() }
                        }
                        else -> {
                            view.showPlanDaysLeft(user.currentPlanDaysLeft)
                        }
                    }
                } else {
                    view.hideSubscriptionBanner()
                }
            }

            is UserState.TrialOptIn -> {
                if (state.isAboutToExpire()) {
                    // A trial close to expiry offers an upgrade, and its tap also goes to manage
                    // subscription.
                    view.showTrialUpgrade(user.currentPlanDaysLeft) { onTrialUpgradeClicked() }
                } else {
                    view.hideSubscriptionBanner()
                }
            }

            is UserState.Free -> {
                view.hideSubscriptionBanner()
            }
        }
    }

    private fun onManageSubscriptionClicked() {
        view.showManageSubscription()
    }

    private fun onTrialUpgradeClicked() {
        view.showManageSubscription()
    }

    private fun navigateToArtists() {
        openWebLocation(WebLocation.CollectionArtists, Destination.CollectionDestination)
    }

    private fun navigateToEvents() {
        openWebLocation(WebLocation.CollectionEvents, Destination.CollectionDestination)
    }

    /**
     * The action is dispatched after a 200 ms timer. The timer lives in disposables, so detachView
     * within that delay cancels the navigation.
     */
    private fun openWebLocation(webLocation: WebLocation, destination: Destination) {
        disposables.add(
            Observable.timer(200L, TimeUnit.MILLISECONDS)
                .compose(schedulers.applyDefaultSchedulers())
                .subscribe {
                    eventDispatcher.dispatch(Action.OpenLocation(webLocation, destination))
                }
        )
    }

    /**
     * Requests prices for every product id, spreading the list into the vararg. The result is
     * discarded here and an error is only logged.
     */
    private fun fetchSubscriptionPrices() {
        disposables.add(
            billingRepository.getProductPrices(*FenrenexProductIds.all.toTypedArray())
                .compose(schedulers.applyDefaultSchedulers())
                .subscribe({ ignoreList(it) }, { logPriceError(it) })
        )
    }

    private fun ignoreList(it: List<*>) {
        // result not needed here
    }

    private fun logPriceError(it: Throwable) {
        Timber.d(it, "Error while fetching subscription priceString.")
    }

    /**
     * Pairs each subscription emission with the user returned by updatePlanCancelDate for that
     * subscription, so the banner logic sees the cancel date.
     */
    private fun fetchSubscriptionWithPlan(user: FenrenexUser): Observable<Pair<FenrenexUser, GooglePlaySubscription>> {
        return billingRepository.getSubscriptionStream()
            .map { subscription ->
                Pair(user.updatePlanCancelDate(subscription), subscription)
            }
    }

    /**
     * Every emission both re-renders the banner and reports the subscription to analytics.
     */
    private fun applySubscription(pair: Pair<FenrenexUser, GooglePlaySubscription>) {
        val (user, googlePlaySubscription) = pair
        renderSubscriptionState(user)
        analyticsTracker.trackSubscriptionCanceled(googlePlaySubscription)
    }

    private fun logSubscriptionError(it: Throwable) {
        Timber.d(it, "Error while reading subscription state in Main.")
    }

    /**
     * Starts three independent subscriptions on the given view. Calling it again adds three more
     * without removing the earlier ones, so updates then arrive twice.
     */
    fun bindCounts(view: CollectionView) {
        bindFavoritesState(view)
        bindFavoriteEventCount(view)
        bindFavoriteArtistCount(view)
    }

    /**
     * Must run before any call that uses the stored view, or the lateinit access throws. It also
     * starts the price fetch and the connectivity subscription.
     */
    fun attachView(view: CollectionView) {
        this.view = view
        fetchSubscriptionPrices()
        observeConnection()
    }

    /**
     * Lets callers check whether attachView has run before calling methods that render through the
     * view.
     */
    fun hasView() = ::view.isInitialized

    fun openAlbums() {
        eventDispatcher.dispatch(Action.OpenCollectionSubpage(CollectionSubpageType.ALBUM))
    }

    fun openArtistsIfOnline() {
        // Connectivity is checked at click time. When offline, the view shows a message and
        // nothing is dispatched.
        if (isDeviceOnlineUseCase()) {
            navigateToArtists()
        } else {
            view.showOffline()
        }
    }

    fun openEventsIfOnline() {
        if (isDeviceOnlineUseCase()) {
            navigateToEvents()
        } else {
            view.showOffline()
        }
    }

    fun openPlaylists() {
        eventDispatcher.dispatch(Action.OpenCollectionSubpage(CollectionSubpageType.PLAYLIST))
    }

    fun openRecordings() {
        eventDispatcher.dispatch(Action.OpenCollectionSubpage(CollectionSubpageType.RECORDING))
    }

    fun openTracks() {
        eventDispatcher.dispatch(Action.OpenCollectionSubpage(CollectionSubpageType.TRACK))
    }

    fun trackCollectionShown() {
        analyticsTracker.trackCollectionViewed(deviceTypeResolver.resolveDeviceType(true))
    }

    fun startRecentlyPlayedCollection() {
        // Cancelling first keeps repeated calls from leaving two collectors that both feed the
        // view.
        recentlyPlayedJob?.cancel()
        recentlyPlayedJob = uiScope.launch {
            getRecentlyPlayedItemsUseCase.loadRecentlyPlayed().collect {
                // Failure and progress are ignored, so the list keeps whatever the last success
                // showed.
                when (it) {
                    is Operation.Failure -> {
                        Unit
                    }
                    is Operation.Progress -> {
                        Unit
                    }
                    is Operation.Success -> {
                        getRecentlyPlayedOnSuccess(it.value)
                    }
                }
            }
        }
    }

    /**
     * switchMap drops the earlier inner stream. Each new user emission replaces the previous
     * subscription stream, so only the latest user can emit until detachView.
     */
    fun observeSubscription() {
        // An error from either the user stream or the subscription stream ends the chain after
        // logging. Nothing more renders until observeSubscription is called again.
        disposables.add(
            userRepository.observeUser()
                .switchMap(::fetchSubscriptionWithPlan)
                .compose(schedulers.applyDefaultSchedulers())
                .subscribe(
                    ::applySubscription,
                    ::logSubscriptionError
                )
        )
    }

    /**
     * The view reference stays set, so hasView still returns true after detaching.
     */
    fun detachView() {
        disposables.clear()
        recentlyPlayedJob?.cancel()
    }

    /**
     * Any connectivity emission triggers a refresh.
     */
    private fun observeConnection() {
        disposables.add(
            connectivityManager.observeConnectivity()
                .compose(schedulers.applyDefaultSchedulers())
                .subscribe(
                    ::onConnectionChanged,
                    ::logConnectionError
                )
        )
    }

    /**
     * The view refreshes on every emission, whether it reports online, offline or null.
     */
    private fun onConnectionChanged(isOnline: Boolean?) {
        view.refreshContent()
    }

    private fun logConnectionError(throwable: Throwable?) {
        // After this error, connectivity changes no longer refresh the view until attachView
        // subscribes again.
        Timber.e("Error happened observing connection state")
    }

    /**
     * The screen implements this contract, and the presenter drives it with counts, subscription
     * banners, recently played items and the offline state.
     */
    interface CollectionView : RetrofitErrorCallback {

        fun showFavoriteEventCount(count: Int)

        fun showFavoriteArtistCount(count: Int)

        fun showAlbumCount(count: Int)

        fun showPlaylistCount(count: Int)

        fun showTrackCount(count: Int)

        fun showRecordingCount(count: Int)

        fun showManageSubscription()

        fun showPlanDaysLeft(planDaysLeft: Int)

        /**
         * The view runs the given lambda when the banner is tapped, and both lambdas passed here
         * open manage subscription.
         */
        fun showPlanRenewal(planDaysLeft: Int, action: () -> Unit)

        fun showTrialUpgrade(planDaysLeft: Int, action: () -> Unit)

        fun hideSubscriptionBanner()

        fun showRecentlyPlayedItems(items: List<UiRecentlyPlayedItem>)

        fun showOffline()

        fun refreshContent()
    }
}
