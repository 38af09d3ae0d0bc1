/*
 * Watches the process lifecycle and runs work each time the app comes to the foreground. On
 * ON_START it records the session start, rebuilds a stream that waits for config and a non-empty
 * access token, retries any stored subscription receipt, fetches and saves the user and identifies
 * them to analytics, starts Syladex group discovery if the player is not connected, and forces a
 * feature-flag refresh. ON_STOP reports the foreground time in seconds. Discovery results arrive
 * in onGroupDiscoveryUpdate, which either resumes the saved Syladex session or stops discovery.
 * Nothing runs until monitorAppState registers the observer.
 */
package com.fenrenex.app.core

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.app.common.data.remoteconfig.AppConfigRepository
import com.fenrenex.app.common.data.repository.BillingRepository
import com.fenrenex.app.core.analytics.AnalyticsTracker
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.analytics.SegmentAnonymousIdSender
import com.fenrenex.app.core.player.Player
import com.fenrenex.app.core.player.syladex.GroupDiscoveryInterface
import com.fenrenex.app.core.player.syladex.SyladexGroupDiscovery
import com.fenrenex.app.core.player.syladex.SyladexPlayer
import com.fenrenex.app.core.player.ui.controller.MediaControllerConnector
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.player.systems.syladex.SyladexDisconnectedAfterSessionRejoin
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.account.auth.AccountHandler
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * Implements three callback interfaces so that it can pass itself as `this` to analytics
 * identification, to the discovery listener and to the player's rejoin-disconnect hook.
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
    @Named("syladex") private var syladexPlayer: Lazy<Player>,
    private val appConfigRepository: AppConfigRepository,
    private val featureFlagsRepository: FeatureFlagsRepository,
    @Named("process") private val processLifecycleOwner: LifecycleOwner
) : AnalyticsTracker.SegmentIdentificationCallback, GroupDiscoveryInterface.Listener, SyladexDisconnectedAfterSessionRejoin {

    /**
     * Field-injected, so it must be set before a Syladex session is resumed.
     */
    @Inject
    internal lateinit var mediaControllerConnector: MediaControllerConnector

    /**
     * Created here rather than injected, and shared between the start in ON_START and the stop in
     * disconnectSyladexGroupDiscovery.
     */
    private val syladexGroupDiscovery = SyladexGroupDiscovery()

    /**
     * Guards onGroupDiscoveryUpdate so that two result deliveries cannot run the resume or stop
     * logic at the same time.
     */
    private val syladexGroupResultLock = Any()

    /**
     * Because it starts at INITIALIZED, a new subscriber receives a state at once, even before the
     * first lifecycle event.
     */
    private val _lifecycleState: BehaviorSubject<Lifecycle.State> = BehaviorSubject.createDefault(Lifecycle.State.INITIALIZED)
    /**
     * Consecutive equal states are dropped, so observers see only real changes.
     */
    val lifecycleState: Observable<Lifecycle.State> = _lifecycleState.distinctUntilChanged()
    private var sessionStartTimestamp: Long = 0
    /**
     * Held so that each ON_START can dispose of the previous chain before building a new one,
     * which leaves at most one user-fetch chain alive.
     */
    private var userSubscription: Disposable? = null

    fun monitorAppState() {
        processLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            Timber.d("appState change: $event")
            // Publishes the lifecycle's current state after the event, not the event itself.
            _lifecycleState.onNext(ProcessLifecycleOwner.get().lifecycle.currentState)
            when (event) {
                Lifecycle.Event.ON_START -> {
                    sessionStartTimestamp = System.currentTimeMillis()
                    analyticsTracker.trackForeground()

                    userSubscription?.dispose()
                    // Each config emission switches to the token stream, and each non-empty token
                    // switches to a new user request, which cancels any earlier request still in
                    // flight.
                    userSubscription = appConfigRepository.getConfig()
                        .switchMap {
                            accountHandler.getAccessTokenObservable()
                        }
                        .filter { accessToken -> accessToken.isNotEmpty() }
                        .switchMap {
                            // Called as a side effect every time a non-empty token passes. Its
                            // result is not part of this stream.
                            retrySendingSubscriptionReceipt()
                            fenrenexAPIService.user
                                .subscribeOn(schedulerProvider.io())
                        }
                        .doOnNext { user -> preferencesManager.saveUserObject(user) }
                        .subscribe({ user ->
                            analyticsTracker.identifyUser(user, this)
                        }
                        ) { e ->
                            analyticsTracker.identifyUser(null, this)
                            Timber.e(e, "Error occurred when fetching user information. ")
                        }

                    //Start syladex discovery listener
                    if (!(syladexPlayer.get() as SyladexPlayer).isConnected()) {
                        // Discovery is started only while the Syladex player reports it is not
                        // connected. The listener is registered before start.
                        Timber.w("Syladex tracker : starts discovery listener ")
                        // The listener is registered before start so that no results are delivered
                        // before it is in place.
                        syladexGroupDiscovery.listen(this)
                        syladexGroupDiscovery.start(DeviceUtil.isConnected(application))
                    } else Timber.w("Syladex tracker : Didn't start discovery listener ")

                    // Runs on every foreground. Its outcome is only logged.
                    fetchFeatureFlags()
                }
                Lifecycle.Event.ON_STOP -> {
                    // For example, a start at 1,000,000 ms and a stop at 1,045,500 ms gives 45,500
                    // ms, which toSeconds truncates to 45.
                    val currentStateDuration = System.currentTimeMillis() - sessionStartTimestamp
                    analyticsTracker.trackBackground(TimeUnit.MILLISECONDS.toSeconds(currentStateDuration))
                }
                else -> {
                    // do nothing
                }
            }
        })
    }

    private fun fetchFeatureFlags() {
        featureFlagsRepository.forceUpdate()
            .subscribeOn(schedulerProvider.io())
            .subscribe(
                { Timber.d("Feature flags have been fetched.") },
                { Timber.d("Error happened fetching feature flags") }
            )
    }

    /**
     * Fire-and-forget retry. The stored receipt is removed only after the send succeeds and a
     * first price is emitted, so on any failure it stays stored for the next token emission. If
     * getPrice completes without emitting, firstOrError turns that into an error, which is tracked
     * like any other error.
     */
    private fun retrySendingSubscriptionReceipt() {
        val receipt = preferencesManager.getSubscriptionReceipt()
        if (receipt != null) {
            fenrenexAPIService.sendSubscriptionReceipt(receipt)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .flatMap {
                    // The SKU and order id come from the same stored receipt that was just sent,
                    // so the analytics event matches the upload.
                    val sku = receipt.receipt.productId
                    val orderId = receipt.receipt.orderId
                    billingRepository.getPrice(sku)
                        .doOnNext { price ->
                            analyticsTracker.trackUpgradedToPremium(
                                price.priceAsDouble, price.currencyCode,
                                sku, orderId
                            )
                        }
                }.firstOrError()
                .doOnSuccess { preferencesManager.removeSubscriptionReceipt() }
                .doOnError {
                    // Reports a failed retry to analytics as well as to the log.
                    analyticsTracker.trackError("Upgraded to Premium Retry Failure", it)
                    Timber.e("Upgraded to Premium Retry Failure => ${it.message}")
                }
                .subscribe({ }, { })
        }
    }

    /**
     * Each value in results is one group's attribute map. A match needs "gc" to equal "1" and
     * "gid" to equal the saved group id. A non-empty result with no match leaves discovery
     * running, and an empty result stops it.
     */
    override fun onGroupDiscoveryUpdate(results: HashMap<String, HashMap<String, String>>) {
        synchronized(syladexGroupResultLock) {
            if (results.isNotEmpty()) {
                Timber.w("Syladex Tracker : shouldTryToResumeSession => true")
                for (key in results.values) {
                    //Test for session existence
                    if (key["gc"] == "1" &&
                        preferencesManager.getSyladexSessionGroupId() == key["gid"]
                    ) {
                        // Every matching entry calls resume, and each resume call first stops
                        // discovery.
                        Timber.w("Syladex Tracker : found session on ${preferencesManager.getSyladexSessionGroupId()}")
                        resumeSyladexSessionIfApplicable(
                            preferencesManager.getSyladexSessionGroupId(),
                            preferencesManager.getSyladexSessionHouseHoldId(),
                            preferencesManager.getSyladexSessionWsAddress()
                        )
                    }
                }
            } else if (results.isEmpty()) {
                Timber.w("Syladex Tracker : shouldTryToResumeSession => false")
                disconnectSyladexGroupDiscovery()
            }
        }
    }

    /**
     * Forwards the anonymous analytics id to the backend through the shared helper.
     */
    override fun onUserIdentified(segmentAnonymousId: String) {
        Timber.d("onUserIdentified: segmentAnonymousId:$segmentAnonymousId")
        SegmentAnonymousIdSender.identifySegmentUser(segmentAnonymousId, fenrenexAPIService, schedulerProvider)
    }

    /**
     * Relays the callback to the player. It is registered as the player's hook in
     * resumeSyladexSessionIfApplicable.
     */
    override fun onSyladexDisconnectedAfterSessionRejoin() {
        (syladexPlayer.get() as SyladexPlayer).onSyladexDisconnectedAfterSessionRejoin()
    }

    private fun resumeSyladexSessionIfApplicable(
        syladexSessionGroupId: String?,
        syladexSessionHouseHoldId: String?,
        syladexWebSocketAddress: String?
    ) {
        // Discovery stops first, even if a saved value is null, so a match with incomplete saved
        // data ends discovery without resuming.
        disconnectSyladexGroupDiscovery()
        if (syladexSessionGroupId != null && syladexSessionHouseHoldId != null && syladexWebSocketAddress != null) {
            Timber.w("Syladex Tracker : resumeSyladexSessionIfApplicable resuming....")
            (syladexPlayer.get() as SyladexPlayer).syladexDisconnectedAfterSessionRejoin = this
            // The media controller connects on the main looper. The player connect below runs at
            // once on the calling thread and does not wait for mediaControllerCompat to be set.
            Handler(Looper.getMainLooper()).post {
                mediaControllerConnector.connectToMediaController(application.applicationContext) {
                    (syladexPlayer.get() as SyladexPlayer).mediaControllerCompat = it
                }
            }
            (syladexPlayer.get() as SyladexPlayer).connect(
                syladexSessionGroupId,
                syladexSessionHouseHoldId,
                syladexWebSocketAddress
            )
        }
    }

    /**
     * Stops the Syladex group discovery and stops listening for its results.
     */
    private fun disconnectSyladexGroupDiscovery() {
        // Passes the current network connectivity, just as start did.
        syladexGroupDiscovery.stop(DeviceUtil.isConnected(application))
        syladexGroupDiscovery.unlisten(this)
    }

}
