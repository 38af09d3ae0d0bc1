/*
 * Follows the process-wide foreground and background lifecycle and reacts to each change. On
 * ON_START it reapplies the theme and stamps the foreground time. It loads config, then the access
 * token, then the user, and persists and identifies that user for analytics. It also starts
 * Syladex group discovery when the player is not connected, refreshes feature flags and registers
 * the power and Bluetooth receivers. On ON_STOP it marks the app as background, stops discovery
 * and reports how long the app stayed in the foreground. Discovery results come back through
 * onGroupDiscoveryUpdate, which resumes the stored session when its group is found.
 */
package app.analytics

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.billing.BillingQueryUseCase
import app.config.AppConfigRepository
import app.database.databaseSizeKb
import app.device.AnalyticsTracker
import app.device.IdentificationCallback
import app.provider.ThemeManager
import app.config2.AppConfig
import billing2.BillingApi
import billing2.BillingRepository
import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.billing.domain.models.Price
import com.fenrenex.billing.domain.models.ReceiptBody
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.models.domain.FenrenexUser
import com.fenrenex.app.core.player.syladex.GroupDiscoveryInterface
import com.fenrenex.player.systems.syladex.SyladexDisconnectedAfterSessionRejoin
import com.fenrenex.app.core.player.syladex.SyladexGroupDiscovery
import com.fenrenex.player.systems.syladex.SyladexPlayer
import credentials.CredentialManager
import dagger.Lazy
import featureflags.FeatureFlagsRepository
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import media.session.MediaControllerConnection
import javax.inject.Provider
import com.jakewharton.rxrelay2.BehaviorRelay
import com.fenrenex.account.user.data.api.UserApi
import usecase.PersistUserUseCase
import java.util.HashMap
import java.util.concurrent.TimeUnit
import app.visibility.AppVisibility
import app.visibility.AppVisibilityRepository
import playback.SessionManager
import segment.SegmentUserSync
import timber.log.Timber

/**
 * Serves as the analytics identification callback, the discovery listener and the
 * rejoin-disconnect callback, which resumeSyladexSession installs on the player. All three kinds
 * of callbacks therefore come back into this one object.
 */
internal class AppStateTracker(
    private val application: Application,
    private val analyticsTracker: AnalyticsTracker,
    private val schedulerProvider: BaseSchedulerProvider,
    private val preferencesManager: PreferencesManager,
    private val persistUserUseCase: PersistUserUseCase,
    private val credentialStorage: CredentialManager,
    private val billingRepository: BillingRepository,
    private val billingApi: BillingApi,
    private val trackingApi: SessionManager,
    private val userApi: UserApi,
    private var syladexPlayer: Lazy<SyladexPlayer>,
    private val appConfigRepository: AppConfigRepository,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val processLifecycleOwner: LifecycleOwner,
    private val applyPreferredUiMode: ThemeManager,
    private val bluetoothDisconnectedReceiverProvider: Provider<BroadcastReceiver>,
    private val powerDisconnectedReceiverProvider: Provider<BroadcastReceiver>,
    private val acknowledgePurchaseUseCase: BillingQueryUseCase,
    private val appVisibilityRepository: AppVisibilityRepository
) : IdentificationCallback, GroupDiscoveryInterface.Listener,
    SyladexDisconnectedAfterSessionRejoin {
    /**
     * One discovery instance is reused across every start and stop cycle. ON_START calls listen on
     * it, and stopSyladexDiscovery calls unlisten.
     */
    private val syladexGroupDiscovery = SyladexGroupDiscovery()
    /**
     * Wall-clock milliseconds set on ON_START and subtracted on ON_STOP. For example, a start at
     * 1,000,000 and a stop at 1,065,400 give 65,400 ms, which toSeconds truncates to 65.
     */
    private var lastForegroundTimeMillis = 0L
    /**
     * Used only by onGroupDiscoveryUpdate, so result batches that arrive together are handled one
     * at a time.
     */
    private val discoveryLock = Any()
    /**
     * A non-null value means the receiver is registered. Nothing resets it, so registration
     * happens at most once for each tracker instance.
     */
    private var bluetoothReceiver: BroadcastReceiver? = null
    private var powerReceiver: BroadcastReceiver? = null
    /**
     * Begins at INITIALIZED. Every lifecycle event pushes the process lifecycle's state as it
     * stands after that event.
     */
    private val appStateSubject: BehaviorRelay<Lifecycle.State> =
        BehaviorRelay.createDefault(Lifecycle.State.INITIALIZED)

    /**
     * Drops consecutive repeats, so subscribers see a state only when it differs from the previous
     * one.
     */
    private val distinctAppState = appStateSubject.distinctUntilChanged()

    /**
     * This must be assigned before a Syladex session resume reaches attachMediaController. If it is
     * not, reading it throws UninitializedPropertyAccessException.
     */
    lateinit var mediaControllerConnector: MediaControllerConnection

    /**
     * Nothing reacts to lifecycle events until this is called. Each call adds another observer, so
     * calling it twice doubles every reaction.
     */
    fun observeAppLifecycle() {
        processLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { source, event ->
            onAppLifecycleChanged(source, event)
        })
    }

    private fun onAppLifecycleChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        Timber.d("appState change: $event")
        // Reads the state from ProcessLifecycleOwner.get() instead of from source. After ON_START,
        // for example, this pushes STARTED.
        appStateSubject.accept(ProcessLifecycleOwner.get().lifecycle.currentState)
        when (event) {
            Lifecycle.Event.ON_START -> {
                applyPreferredUiMode.applyTheme()
                lastForegroundTimeMillis = System.currentTimeMillis()
                analyticsTracker.trackForegrounded()
                appVisibilityRepository.setVisibility(AppVisibility.FOREGROUND)
                // Because switchMap is used, a new config emission drops the token lookup that is
                // still in flight. An empty token stops the chain before any user fetch. An error
                // anywhere ends in onUserInfoError, which still identifies the app without a user.
                appConfigRepository.fetchConfig()
                    .switchMap { loadCredentials(it) }
                    .filter { isAccessTokenNotEmpty(it) }
                    .switchMap { fetchUserForToken(it) }
                    .doOnNext { saveUser(it) }
                    .subscribe(
                        { identifyFetchedUser(it) },
                        { onUserInfoError(it) }
                    )
                // Lazy.get creates the player on first use, so the first ON_START is where it gets
                // built.
                if (!syladexPlayer.get().isConnected()) {
                    Timber.i("Syladex tracker : starts discovery listener ")
                    syladexGroupDiscovery.listen(this)
                    // Passes the current network connectivity at start time.
                    syladexGroupDiscovery.start(
                        DeviceUtil.isConnected(application)
                    )
                } else {
                    Timber.i("Syladex tracker : Didn't start discovery listener ")
                }
                fetchFeatureFlags()
                // Both register methods return early once their field is set, so later ON_START
                // events do not register the receivers again.
                registerPowerReceiver()
                registerBluetoothReceiver()
            }
            Lifecycle.Event.ON_STOP -> {
                appVisibilityRepository.setVisibility(AppVisibility.BACKGROUND)
                stopSyladexDiscovery()
                // Measured from the most recent ON_START, truncated to whole seconds.
                val playTimeSecs = TimeUnit.MILLISECONDS.toSeconds(
                    System.currentTimeMillis() - lastForegroundTimeMillis
                )
                analyticsTracker.trackBackgrounded(playTimeSecs)
            }
            else -> {}
        }
    }

    /**
     * Runs the refresh on the io scheduler. Both the success and the failure are only logged.
     */
    private fun fetchFeatureFlags() {
        featureFlagsRepository.refresh()
            .subscribeOn(schedulerProvider.io())
            .subscribe(
                { onFeatureFlagsFetched() },
                { onFeatureFlagsError(it) }
            )
    }

    private fun onFeatureFlagsFetched() {
        Timber.d("Feature flags have been fetched.")
    }

    private fun onFeatureFlagsError(error: Throwable) {
        Timber.d("Error happened fetching feature flags")
    }

    /**
     * Does nothing unless a subscription receipt is stored. The chain posts the receipt, looks up
     * the product price and tracks the purchase, then runs the verification query, keeping the
     * first result. On success the stored receipt is removed. On failure the receipt stays stored,
     * so the next non-empty token retries it.
     */
    private fun upgradeToPremiumIfNeeded() {
        preferencesManager.getSubscriptionReceipt()?.let { receipt ->
            val observable: Single<Boolean> = billingApi.postReceipt(receipt)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .flatMap { verifyReceiptPrice(receipt, it) }
                .flatMap { verifyPurchaseOnce(receipt, it) }
                .firstOrError()
            observable
                .subscribe({ clearSubscriptionReceipt(it) }, { onUpgradeRetryFailure(it) })
        }
    }

    /**
     * The postReceipt result is not read. The product and order ids come from the stored receipt,
     * and every emitted price is tracked as a premium upgrade.
     */
    private fun verifyReceiptPrice(receipt: ReceiptBody, it: Any): Observable<Price> {
        val productId = receipt.receipt.productId
        val orderId = receipt.receipt.orderId

        return billingRepository.getProductPrice(productId)
            .doOnNext { price ->
                trackPurchase(productId,orderId, price)
            }
    }

    private fun trackPurchase(productId: String,orderId:String, price: Price) {
        analyticsTracker.trackPremiumUpgraded(
            price.priceAsDouble,
            price.currencyCode,
            productId,
            orderId
        )
    }

    private fun verifyPurchaseOnce(
        receipt: ReceiptBody,
        it: Price
    ): ObservableSource<Boolean> {
        // fromCallable defers the blocking query until this inner observable is subscribed by
        // flatMap.
        return Observable.fromCallable {
            runReceiptVerification(receipt)
        }
    }

    private fun runReceiptVerification(receipt: ReceiptBody): Boolean {
        // runBlocking holds the calling thread until the suspend query returns its Boolean.
        return runBlocking {
            acknowledgePurchaseUseCase.queryProductDetails(receipt.receipt.purchaseToken)
        }
    }

    /**
     * The Boolean is not checked, so any successful emission removes the stored receipt.
     */
    private fun clearSubscriptionReceipt(it: Boolean) {
        preferencesManager.removeSubscriptionReceipt()
    }

    private fun onUpgradeRetryFailure(it: Throwable) {
        analyticsTracker.trackError("Upgraded to Premium Retry Failure", it)
        Timber.e("Upgraded to Premium Retry Failure => ${it.message}")
    }

    /**
     * The config value is not read; it only makes the token lookup run after each config emission.
     */
    private fun loadCredentials(appConfig: AppConfig) = credentialStorage.getAccessTokenObservable()

    private fun onUserInfoError(error: Throwable) {
        // Passing a null user still reports the database size and registers this object for
        // onIdentified.
        analyticsTracker.identifyUser(null, application.databaseSizeKb(), this)
        Timber.d(error, "Error occurred when fetching user information. ")
    }

    private fun isAccessTokenNotEmpty(accessToken: String) = accessToken.isNotEmpty()

    /**
     * Starts the receipt retry as a side effect each time a non-empty token gets this far, before
     * the user fetch begins.
     */
    private fun fetchUserForToken(accessToken: String): Observable<FenrenexUser> {
        upgradeToPremiumIfNeeded()
        return userApi.fetchUser()
            .subscribeOn(schedulerProvider.io())
    }

    private fun saveUser(it: FenrenexUser) {
        persistUserUseCase.persist(it)
    }

    private fun identifyFetchedUser(it: FenrenexUser) {
        analyticsTracker.identifyUser(it, application.databaseSizeKb(), this)
    }

    /**
     * Listens only for Bluetooth ACL disconnections, using the receiver that the provider supplies
     * on first registration.
     */
    private fun registerBluetoothReceiver() {
        if (bluetoothReceiver != null) return
        val filter = IntentFilter()
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        val receiver = bluetoothDisconnectedReceiverProvider.get()
        application.registerReceiver(receiver, filter)
        bluetoothReceiver = receiver
    }

    private fun registerPowerReceiver() {
        if (powerReceiver != null) return
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED)
        val receiver = powerDisconnectedReceiverProvider.get()
        application.registerReceiver(receiver, filter)
        powerReceiver = receiver
    }

    /**
     * Called back after identifyUser; forwards the anonymous id to the session tracking API.
     */
    override fun onIdentified(segmentAnonymousId: String) {
        Timber.d("onUserIdentified: segmentAnonymousId:${segmentAnonymousId}")
        SegmentUserSync.syncAnonymousId(
            segmentAnonymousId,
            trackingApi,
            schedulerProvider
        )
    }

    /**
     * Each entry's value is the key-value map of one discovered device. With a stored group id g1,
     * an entry with gc "1" and gid "g1" resumes the session, while gc "0" with the same gid is
     * skipped. An empty result stops discovery.
     */
    override fun onGroupDiscoveryUpdate(results: HashMap<String, HashMap<String, String>>) {
        synchronized(discoveryLock) {
            if (results.isNotEmpty()) {
                Timber.i("Syladex Tracker : shouldTryToResumeSession => true")
                for (item in results.values) {
                    val device = item as HashMap<*, *>
                    // A device matches only when its "gc" is "1" and its "gid" equals the stored
                    // session group id. resumeSyladexSession is called for every match.
                    if (device["gc"] == "1" && preferencesManager.getSyladexSessionGroupId() == device["gid"]) {
                        Timber.i("Syladex Tracker : found session on ${preferencesManager.getSyladexSessionGroupId()}")
                        resumeSyladexSession(
                            preferencesManager.getSyladexSessionGroupId(),
                            preferencesManager.getSyladexSessionHouseHoldId(),
                            preferencesManager.getSyladexSessionWsAddress()
                        )
                    }
                }
            } else if (results.isEmpty()) {
                Timber.i("Syladex Tracker : shouldTryToResumeSession => false")
                stopSyladexDiscovery()
            }
        }
    }

    /**
     * Stops discovery first, even when a stored value is null. In that case nothing is resumed.
     * Otherwise it installs the rejoin callback, posts the controller attachment to the main
     * looper and then connects. When called on the main thread, the posted attachment runs only
     * after connect returns.
     */
    private fun resumeSyladexSession(
        syladexSessionGroupId: String?,
        syladexSessionHouseHoldId: String?,
        syladexSessionWsAddress: String?
    ) {
        stopSyladexDiscovery()
        if (syladexSessionGroupId != null && syladexSessionHouseHoldId != null && syladexSessionWsAddress != null) {
            Timber.i("Syladex Tracker : resumeSyladexSessionIfApplicable resuming....")
            syladexPlayer.get().syladexDisconnectedAfterSessionRejoin = this
            val mainLooperHandler = Handler(Looper.getMainLooper())
            mainLooperHandler.post { attachMediaController() }
            syladexPlayer.get().connect(
                syladexSessionGroupId,
                syladexSessionHouseHoldId,
                syladexSessionWsAddress
            )
        }
    }

    /**
     * Passes the controller delivered by the connection to the player. This relies on
     * mediaControllerConnector having been assigned by then.
     */
    private fun attachMediaController() {
        mediaControllerConnector.connect(application.applicationContext) {
            syladexPlayer.get().mediaControllerCompat = it
        }
    }

    /**
     * Reached from ON_STOP, from empty discovery results and from every session resume, so it can
     * run several times in one cycle.
     */
    private fun stopSyladexDiscovery() {
        syladexGroupDiscovery.stop(
            DeviceUtil.isConnected(application)
        )
        syladexGroupDiscovery.unlisten(this)
    }

    /**
     * Forwards the notification unchanged to the player that was given this callback.
     */
    override fun onSyladexDisconnectedAfterSessionRejoin() {
        syladexPlayer.get().onSyladexDisconnectedAfterSessionRejoin()
    }
}
