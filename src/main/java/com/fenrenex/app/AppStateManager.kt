/*
 * Ties process lifecycle events to app work. On each start it records a timestamp, reports
 * foreground, rebuilds one user-refresh chain that waits for config and a non-empty access token,
 * retries any stored subscription receipt, saves and identifies the user, starts Syladex group
 * discovery when the player is not connected, and forces a feature-flag update. On stop it reports
 * the session length in seconds. Discovery results come back through onGroupDiscoveryUpdate, which
 * either resumes a stored session whose group is found or stops discovery. None of this runs until
 * monitorAppState is called, and each call adds another observer.
 */
package com.fenrenex.app

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.fenrenex.app.account.auth.AccountHandler
import com.fenrenex.app.analytics.AnalyticsTracker
import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.analytics.SegmentAnonymousIdSender
import com.fenrenex.app.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.model.BillingRepository
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.player.MediaControllerConnector
import com.fenrenex.app.player.Player
import com.fenrenex.app.player.syladex.GroupDiscoveryInterface
import com.fenrenex.app.player.syladex.SyladexGroupDiscovery
import com.fenrenex.app.player.syladex.SyladexPlayer
import com.fenrenex.app.remoteconfig.AppConfigRepository
import com.fenrenex.app.util.PreferencesManager
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * Singleton that ties process foreground and background to analytics, the user refresh, the
 * subscription receipt retry, feature flags and resuming a stored Syladex session.
 */
@Singleton
class AppStateManager @Inject constructor(
    private val application: Application,
    private val analyticsTracker: BaseAnalyticsTracker,
    private val accountHandler: AccountHandler,
    private val schedulerProvider: BaseSchedulerProvider,
    private val preferencesManager: PreferencesManager,
    private val billingRepository: BillingRepository,
    private val fenrenexAPIService: FenrenexAPIService,
    @param:Named("syladex") private var syladexPlayer: Lazy<Player>,
    private val appConfigRepository: AppConfigRepository,
    private val featureFlagsRepository: FeatureFlagsRepository,
    @param:Named("process") private val processLifecycleOwner: LifecycleOwner
) : AnalyticsTracker.SegmentIdentificationCallback, GroupDiscoveryInterface.Listener, SyladexDisconnectedAfterSessionRejoin {
    /**
     * Field-injected after construction and read only inside the main-thread post of a session
     * resume, so it must be set before discovery reports a matching group.
     */
    @Inject
    internal lateinit var mediaControllerConnector: MediaControllerConnector
    /**
     * Milliseconds since epoch, set on ON_START and subtracted on ON_STOP; it stays 0 until the
     * first start.
     */
    private var sessionStartTimestamp: Long = 0
    private val syladexGroupDiscovery = SyladexGroupDiscovery()
    /**
     * Lets only one discovery result batch be handled at a time, so resume and stop/unlisten calls
     * from overlapping callbacks do not interleave.
     */
    private val syladexGroupResultLock = Any()
    /**
     * Holds the live user-refresh chain; each ON_START disposes it and replaces it, so at most one
     * chain is subscribed.
     */
    private var userDisposable: Disposable? = null

    /**
     * Starts at INITIALIZED so a new subscriber gets the latest state at once; the public stream
     * drops repeats, so two events leaving the same current state produce one emission.
     */
    private val _lifecycleState = BehaviorSubject.createDefault(Lifecycle.State.INITIALIZED)
    val lifecycleState: Observable<Lifecycle.State> = _lifecycleState.distinctUntilChanged()

    fun monitorAppState() {
        processLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                Timber.d("appState change: $event")
                // The state is read from ProcessLifecycleOwner.get(), not from the source passed
                // in.
                _lifecycleState.onNext(ProcessLifecycleOwner.get().lifecycle.currentState)

                when (event) {
                    Lifecycle.Event.ON_START -> {
                        sessionStartTimestamp = System.currentTimeMillis()

                        analyticsTracker.trackForeground()

                        // Without this dispose, every return to the foreground would stack another
                        // subscription on the token stream.
                        userDisposable?.dispose()
                        // Because of switchMap, a new config or a new token cancels the in-flight
                        // user request and starts over; empty tokens are dropped, so nothing is
                        // fetched while no token is held.
                        userDisposable = appConfigRepository.getConfig()
                            .switchMap { accountHandler.accessTokenObservable }
                            .filter { it.isNotEmpty() }
                            .switchMap {
                                // Runs as a side effect on each non-empty token, before the user
                                // request, in its own subscription that this chain does not
                                // dispose.
                                retrySendingSubscriptionReceipt()

                                fenrenexAPIService.user.subscribeOn(schedulerProvider.io())
                            }
                            .doOnNext { user -> preferencesManager.saveUserObject(user) }
                            .subscribe({ user -> analyticsTracker.identifyUser(user, this@AppStateManager) }) {
                                // Any error identifies with a null user and ends the chain, so the
                                // user is not refreshed again until the next ON_START.
                                analyticsTracker.identifyUser(null, this@AppStateManager)
                                Timber.e(it, "Error occurred when fetching user information. ")
                            }

                        // Start listening if it's not connected to any group
                        if (!(syladexPlayer.get() as SyladexPlayer).isConnected()) {
                            Timber.w("Syladex tracker : starts discovery listener ")
                            syladexGroupDiscovery.listen(this@AppStateManager)
                            // The current connectivity is read at start time and passed in;
                            // matching groups arrive later through onGroupDiscoveryUpdate.
                            syladexGroupDiscovery.start(DeviceUtil.isConnected(application))
                        } else {
                            Timber.w("Syladex tracker : Didn't start discovery listener ")
                        }

                        fetchFeatureFlags()
                    }

                    Lifecycle.Event.ON_STOP -> {
                        // Example: start at 1,000,000 ms and stop at 1,065,500 ms gives 65,500 ms,
                        // which toSeconds truncates to 65.
                        val durationOfSession = System.currentTimeMillis() - sessionStartTimestamp
                        analyticsTracker.trackBackground(TimeUnit.MILLISECONDS.toSeconds(durationOfSession))
                    }

                    else -> {}
                }
            }
        })
    }

    private fun fetchFeatureFlags() {
        // Fire and forget: the disposable is not kept and a failure is only logged.
        featureFlagsRepository.forceUpdate()
            .subscribeOn(schedulerProvider.io())
            .subscribe(
                {
                    Timber.d("Feature flags have been fetched.")
                },
                {
                    Timber.d("Error happened fetching feature flags")
                }
            )
    }

    // Retrying for Upgraded to Premium and Segment analytics event
    private fun retrySendingSubscriptionReceipt() {
        // With no stored receipt nothing is sent.
        val subscriptionReceipt = preferencesManager.subscriptionReceipt
        subscriptionReceipt?.let {
            fenrenexAPIService.sendSubscriptionReceipt(subscriptionReceipt)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .flatMap {
                    val sku = subscriptionReceipt.receipt.productId
                    val orderId = subscriptionReceipt.receipt.orderId

                    billingRepository.getPrice(sku)
                        .doOnNext { price ->
                            analyticsTracker.trackUpgradedToPremium(
                                purchaseValue = price.priceAsDouble,
                                purchaseCurrency = price.currencyCode,
                                subscriptionIdentifier = sku,
                                orderId = orderId
                            )
                        }
                }
                .firstOrError()
                .doOnSuccess {
                    preferencesManager.removeSubscriptionReceipt()
                }
                .doOnError { e ->
                    analyticsTracker.trackError("Upgraded to Premium Retry Failure", e)
                    Timber.e("Upgraded to Premium Retry Failure => ${e.message}")
                }
                .subscribe({ }, { })
        }
    }

    override fun onGroupDiscoveryUpdate(results: HashMap<String?, HashMap<String, String>>) {
        synchronized(syladexGroupResultLock) {
            // A non-empty batch is scanned for the stored group; an empty one ends discovery.
            if (results.isNotEmpty()) {
                Timber.w("Syladex Tracker : shouldTryToResumeSession => true")
                for (r in results.values) {
                    // An entry counts only when "gc" is "1" and its "gid" equals the stored group
                    // id; resume is called once for each such entry.
                    if (r["gc"] == "1") {
                        if (preferencesManager.syladexSessionGroupId == r["gid"]) {
                            Timber.w("Syladex Tracker : found session on " + preferencesManager.syladexSessionGroupId)
                            // Resume session when you find Syladex session
                            resumeSyladexSessionIfApplicable(
                                preferencesManager.syladexSessionGroupId,
                                preferencesManager.syladexSessionHouseHoldId,
                                preferencesManager.syladexSessionWsAddress
                            )
                        }
                    }
                }
            } else if (results.isEmpty()) {
                // No groups seen, so discovery is stopped and this listener removed.
                Timber.w("Syladex Tracker : shouldTryToResumeSession => false")
                // Disconnect syladex group discovery
                disconnectSyladexGroupDiscovery()
            }
        }
    }

    override fun onUserIdentified(segmentAnonymousId: String) {
        Timber.d("onUserIdentified: segmentAnonymousId:$segmentAnonymousId")
        // Forwards the anonymous id from analytics identification to the backend.
        SegmentAnonymousIdSender.identifySegmentUser(
            segmentAnonymousId,
            fenrenexAPIService,
            schedulerProvider
        )
    }

    /**
     * Registered on the player just before a session resume, and passed straight through to it.
     */
    override fun onSyladexDisconnectedAfterSessionRejoin() {
        (syladexPlayer.get() as SyladexPlayer).onSyladexDisconnectedAfterSessionRejoin()
    }

    private fun resumeSyladexSessionIfApplicable(
        syladexSessionGroupId: String?,
        syladexSessionHouseHoldId: String?,
        syladexWebSocketAddress: String?
    ) {
        // Disconnect syladex group discovery
        disconnectSyladexGroupDiscovery()
        // Discovery has already been stopped here, so if any stored value is null nothing resumes
        // and discovery stays off until the next ON_START.
        if (syladexSessionGroupId != null && syladexSessionHouseHoldId != null && syladexWebSocketAddress != null) {
            Timber.w("Syladex Tracker : resumeSyladexSessionIfApplicable resuming....")
            (syladexPlayer.get() as SyladexPlayer).setSyladexDisconnectedAfterSessionRejoin(this)
            // Connect to the media controller on the main thread
            Handler(Looper.getMainLooper()).post {
                // The connector is called on the main looper and hands the controller to the
                // player later, while connect below runs at once on the calling thread, so the
                // connection can start before the controller is set.
                mediaControllerConnector.connectToMediaController(
                    application.applicationContext,
                    MediaControllerConnector.OnConnectedListener { mediaControllerCompat ->
                        (syladexPlayer.get() as SyladexPlayer).setMediaControllerCompat(
                            mediaControllerCompat
                        )
                    })
            }
            (syladexPlayer.get() as SyladexPlayer).connect(
                syladexSessionGroupId,
                syladexSessionHouseHoldId,
                syladexWebSocketAddress
            )
        }
    }

    private fun disconnectSyladexGroupDiscovery() {
        // The current connectivity is passed to stop, and then this listener is removed.
        syladexGroupDiscovery.stop(DeviceUtil.isConnected(application))
        syladexGroupDiscovery.unlisten(this@AppStateManager)
    }
}
