/*
 * Presenter for a subscription purchase screen. initialize resolves a SubscribeMode inside a
 * coroutine, then registers purchaseUpdateListener and combines the user and product price streams
 * into offer lists and a selected tier, which it publishes through LiveData. Purchases are started
 * through the helper presenter, and their results come back through the billing listener.
 * handlePurchase then sends the receipt and reads feature flags to decide whether the trial button
 * shows. attachView must run before initialize, because nearly every path touches view; release
 * undoes the listener, the Rx subscriptions and the load job.
 */
package com.fenrenex.app.features.subscriptions.subscribe

import androidx.lifecycle.MutableLiveData
import android.app.Activity
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingResult
import app.base.RetrofitErrorCallback
import com.fenrenex.app.common.data.prefs.PreferencesManager
import app.device.AnalyticsTracker
import app.features.FeatureFlags
import app.permissions.UpgradePermissions
import app.permissions.UpgradePermissionsResolver
import app.purchase.OfferMappingException
import app.purchase.SubscribeMode
import app.purchase.SubscriptionOfferFactory
import app.purchase.TierMapper
import app.purchase.TierMappingException
import app.purchase.UpgradeStatusProvider
import app.user.UserRepository
import com.fenrenex.core.coroutines.CoroutinesModule
import javax.inject.Named
import subscription2.SubscriptionDetails
import billing.BillingManager
import com.fenrenex.billing.domain.models.Price
import com.fenrenex.billing.domain.models.ReceiptBody
import com.fenrenex.billing.domain.models.toReceiptBody
import billing2.BillingRepository
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import featureflags.FeatureFlagsRepository
import com.fenrenex.models.billing.Referrer
import com.fenrenex.models.billing.Tier
import com.fenrenex.models.domain.FenrenexUser
import com.fenrenex.models.domain.StreamQuality
import io.reactivex.Observable
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Implements SubscribeView so the helper presenter can call back into showPurchaseError,
 * showPendingReceipt and getActivity.
 */
class SubscriptionPresenter(
    private val analyticsTracker: AnalyticsTracker,
    private val schedulerProvider: BaseSchedulerProvider,
    private val subscriptionPurchaseHelper: SubscribePresenter,
    private val billingClientLifecycle: BillingManager,
    private val userRepository: UserRepository,
    private val featureFlags: FeatureFlagsRepository,
    private val billingRepository: BillingRepository,
    private val preferencesManager: PreferencesManager,
    @Named(CoroutinesModule.DEFAULT_SCOPE) private val defaultScope: CoroutineScope,
    private val getUpgradePermissionsForUserUseCase: UpgradePermissionsResolver,
    private val createUiSubscriptionDetailsUseCase: SubscriptionOfferFactory,
    private val getSubscriptionPageModeForCurrentUserStateUseCase: UpgradeStatusProvider
) : SubscribePresenter.SubscribeView {

    /**
     * Set only by attachView; any view call made before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: SubscriptionView

    /**
     * Assigned inside the initialize coroutine; reading it before that assignment throws, and
     * fetchUserAndPrices runs only after it is set.
     */
    private lateinit var mode: SubscribeMode
    private var loadJob: Job? = null
    /**
     * Guards startSelectedPurchase against double taps; it is set when the purchase stream is
     * subscribed and cleared by the billing listener, by purchase errors and by showPurchaseError.
     */
    private var purchaseInProgress = false
    /**
     * clear (not dispose) in release keeps the composite usable, so later subscriptions added
     * after release are still accepted.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Fallback tier for initial subscribe mode and for the trial eligibility check when nothing is
     * selected.
     */
    private val defaultTier = Tier.BASIC_AUDIO_MONTHLY

    val subscriptionDetails = MutableLiveData<List<SubscriptionDetails>>()
    val selectedTier = MutableLiveData<Tier>()

    /**
     * Both in-progress flags are reset before the response code is checked, so a cancelled or
     * failed purchase still lets the user try again; only the first purchase in a successful list
     * is handled.
     */
    private val purchaseUpdateListener = { billingResult: BillingResult, purchases: List<Purchase>? ->
        val responseCode = billingResult.responseCode
        subscriptionPurchaseHelper.resetPurchaseInProgress()
        purchaseInProgress = false

        if (responseCode == BillingResponseCode.OK && purchases != null) {
            purchases.firstOrNull()?.let { purchase ->
                timber.log.Timber.d("Purchases occurred: ${purchases.size}")
                handlePurchase(purchase)
            }
        }
    }

    /**
     * Removing the listener stops billing callbacks from reaching a released presenter; cancelling
     * loadJob stops a pending initialize from registering it again.
     */
    fun release() {
        disposables.clear()
        billingClientLifecycle.removeListener(purchaseUpdateListener)
        loadJob?.cancel()
    }

    fun attachView(view: SubscriptionView) {
        this.view = view
        subscriptionPurchaseHelper.attachView(this)
    }

    /**
     * Returns the whole-number saving of yearly over twelve monthly payments. Example: monthly 10
     * and yearly 96 give a full price of 120; 96 / 120 * 100 = 80, so the result is 20. With
     * yearly 100, 83.33 is rounded up to 84, giving 16, so the saving is rounded down.
     */
    fun calculateYearlySavingsPercent(
        pricePremiumAudioPlusVideoYearly: Price,
        pricePremiumAudioPlusVideoMonthly: Price
    ): Int {
        val fullPriceYearly = pricePremiumAudioPlusVideoMonthly.priceAsDouble * 12
        val savedPercentage = pricePremiumAudioPlusVideoYearly.priceAsDouble / fullPriceYearly * 100
        return 100 - ceil(savedPercentage).toInt()
    }

    /**
     * Run after a basic tier purchase; any stored Lossless setting, for streaming or downloads,
     * drops to High, and other values are left alone.
     */
    private fun migrateLosslessQuality() {
        if (preferencesManager.streamQuality == StreamQuality.Lossless) {
            preferencesManager.saveStreamQuality(StreamQuality.High)
        }
        if (preferencesManager.downloadQuality == StreamQuality.Lossless) {
            preferencesManager.saveDownloadQuality(StreamQuality.High)
        }
    }

    private fun fetchUserAndPrices(vararg productIds: String) {
        val userObservable = userRepository.observeUser()
        disposables.add(
            userObservable
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    {
                        it.state
                    },
                    {
                        timber.log.Timber.d(it, "Error while reading user state")
                    }
                )
        )
        val pricesObservable = billingRepository.getProductPrices(*productIds)

        // combineLatest waits until both the user and the prices have emitted once, then re-emits
        // on each new value from either; distinctUntilChanged drops a pair equal to the previous
        // one by Pair equality.
        val userAndPricesObservable = Observable.combineLatest(
            userObservable.subscribeOn(schedulerProvider.io()),
            pricesObservable.subscribeOn(schedulerProvider.io())
        ) { user: FenrenexUser, prices: List<Price> ->
            user to prices
        }.distinctUntilChanged()
            .observeOn(schedulerProvider.ui())

        disposables.add(
            userAndPricesObservable
                .subscribe(
                    { (user, productPrices) ->
                        val subscriptionDetails =
                            createUiSubscriptionDetailsUseCase.createOffers(user, productPrices)

                        // Offers are published before the tier is chosen, so observers of
                        // selectedTier can already find the matching details.
                        this.subscriptionDetails.value = subscriptionDetails

                        when (mode) {
                            SubscribeMode.INITIAL_SUBSCRIBE -> {
                                // Set only when empty, so a tier the user already picked survives
                                // later re-emissions of user or prices.
                                if (selectedTier.value == null) {
                                    selectedTier.value = defaultTier
                                }
                            }

                            SubscribeMode.UPGRADE -> {
                                // If resolveUpgradeTier throws here, RxJava routes the exception
                                // from this success callback to the error callback below, which
                                // shows the price error and ends the stream.
                                val upgradePermissions = getUpgradePermissionsForUserUseCase.permissionsFor(user)
                                val upgradeTier = resolveUpgradeTier(upgradePermissions)
                                showUpgradePermissions(upgradePermissions)
                                // Highlights the user's current plan when its product id maps to a
                                // known tier.
                                TierMapper.findTier(user.planProductId)?.let {
                                    view.highlightTier(it)
                                }
                                if (selectedTier.value == null) {
                                    selectedTier.value = upgradeTier
                                }
                            }

                            // initialize returns before fetching in FORBIDDEN mode, so this branch
                            // only throws if the mode changes later; the throw lands in the error
                            // callback.
                            SubscribeMode.FORBIDDEN -> throw IllegalStateException("No subscribe options available")
                        }
                    },
                    {
                        view.showPriceError()
                        timber.log.Timber.d(it, "Error while fetching subscription priceString")
                    }
                )
        )
    }

    /**
     * Checks run from the lowest tier upward, so the first allowed tier wins. Example: basic not
     * allowed and premium audio allowed gives PREMIUM_AUDIO_MONTHLY, even when the video tiers are
     * also allowed.
     */
    private fun resolveUpgradeTier(permissions: UpgradePermissions): Tier {
        if (mode != SubscribeMode.UPGRADE) {
            throw IllegalStateException("This method should only be called in upgrade mode")
        }

        return when {
            permissions.upgradeToBasicAudioAllowed -> Tier.BASIC_AUDIO_MONTHLY
            permissions.upgradeToPremiumAudioAllowed -> Tier.PREMIUM_AUDIO_MONTHLY
            permissions.upgradeToPremiumAudioPlusVideoMonthlyAllowed -> Tier.PREMIUM_AUDIO_PLUS_VIDEO_MONTHLY
            permissions.upgradeToPremiumAudioPlusVideoYearlyAllowed -> Tier.PREMIUM_AUDIO_PLUS_VIDEO_YEARLY
            else -> throw IllegalStateException("No upgrade permissions available")
        }
    }

    private fun isBasicTier(productId: String) =
        TierMapper.tierForProductId(productId) == Tier.BASIC_AUDIO_MONTHLY

    /**
     * Loading is shown before subscribing, and doFinally hides it on success, error or disposal
     * alike.
     */
    private fun startPurchase(productId: String) {
        view.showLoading()
        analyticsTracker.trackGooglePurchaseStarted(productId)
        disposables.add(
            subscriptionPurchaseHelper.startPurchase(mode, productId)
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe {
                    purchaseInProgress = true
                }
                .doFinally {
                    view.hideLoading()
                }
                .subscribe(
                    { /* The purchase result arrives through purchaseUpdateListener */ },
                    { error ->
                        timber.log.Timber.e(error)
                        // Offer mapping and tier mapping failures get their own messages; any
                        // other error offers a retry that restarts the same product id.
                        when (error) {
                            is OfferMappingException -> view.showLoadError()
                            is TierMappingException -> view.showProductUnavailable()
                            else -> view.showErrorWithRetry { startPurchase(productId) }
                        }
                        purchaseInProgress = false
                    }
                )
        )
    }

    /**
     * The pending receipt is retried first, and feature flags are read only after it completes; a
     * failure in either step shows a retry that calls this method again with the same receipt.
     */
    private fun loadPurchaseDetails(receiptBody: ReceiptBody) {
        view.showLoading()
        val obs =
            subscriptionPurchaseHelper.retryPendingReceipt(receiptBody)
                .andThen(featureFlags.get())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
        disposables.add(
            obs
                .subscribe(
                    {
                        view.hideLoading()
                        // Success completes the purchase flow; the only visible change is whether
                        // the trial button shows.
                        view.setTrialButtonVisible(isEligibleForTrial(it))
                    },
                    {
                        view.hideLoading()
                        showPendingReceipt(receiptBody)
                        timber.log.Timber.e("Error while reading product id details for analytics. Was => ${it.message}", it)
                    }
                )
        )
    }

    /**
     * True only for the basic tier with the isLosslessAsGift flag on. An empty selection counts as
     * BASIC_AUDIO_MONTHLY through defaultTier, so with the flag on it is eligible.
     */
    private fun isEligibleForTrial(featureFlags: FeatureFlags): Boolean =
        (selectedTier.value ?: defaultTier) == Tier.BASIC_AUDIO_MONTHLY &&
            featureFlags.isLosslessAsGift

    private fun showUpgradePermissions(upgradePermissions: UpgradePermissions) {
        if (mode != SubscribeMode.UPGRADE) {
            throw IllegalStateException("This method should only be called in upgrade mode")
        }

        // Each tier control is enabled to match its permission, so the screen offers only the
        // upgrades that resolveUpgradeTier could pick from.
        with(view) {
            setBasicTierEnabled(upgradePermissions.upgradeToBasicAudioAllowed)
            setPremiumTierEnabled(upgradePermissions.upgradeToPremiumAudioAllowed)
            setPremiumOptions(
                monthlyAllowed = upgradePermissions.upgradeToPremiumAudioPlusVideoMonthlyAllowed,
                yearlyAllowed = upgradePermissions.upgradeToPremiumAudioPlusVideoYearlyAllowed
            )
        }
    }

    /**
     * Called by the helper presenter on a purchase failure; it clears the guard so the retry, or a
     * fresh tap, can start a purchase.
     */
    override fun showPurchaseError(productId: String) {
        purchaseInProgress = false
        view.showErrorWithRetry { startPurchase(productId) }
    }

    /**
     * The retry re-runs the receipt upload and flag fetch through loadPurchaseDetails.
     */
    override fun showPendingReceipt(receiptBody: ReceiptBody) {
        view.showErrorWithRetry {
            loadPurchaseDetails(receiptBody)
        }
    }

    fun startSelectedPurchase() {
        // Does nothing while a purchase is in flight, and nothing when no tier has been selected
        // yet.
        if (purchaseInProgress) return

        selectedTier.value?.let { tier ->
            startPurchase(tier.defaultProductId)
        }
    }

    /**
     * The selection is tracked by tier, not by product id, and startSelectedPurchase later buys
     * that tier's defaultProductId.
     */
    fun selectProduct(productId: String) {
        val tier = TierMapper.tierForProductId(productId)
        selectedTier.value = tier
        analyticsTracker.trackSubscriptionTierSelected(tier)
    }

    /**
     * Forwarded to the helper presenter, which needs an Activity to launch the billing flow.
     */
    override fun getActivity(): Activity = view.getActivity()

    fun handlePurchase(purchase: Purchase) {
        // Only the first product id on the purchase is used, and a missing order id is tracked as
        // an empty string.
        val productId = purchase.products.first()
        val orderId = purchase.orderId.orEmpty()
        analyticsTracker.trackGooglePurchaseFinished(productId, orderId)
        // The quality migration runs before the receipt is sent, so it happens even if the receipt
        // upload fails.
        if (isBasicTier(productId)) migrateLosslessQuality()

        loadPurchaseDetails(purchase.toReceiptBody())
    }

    fun initialize() {
        // Cancelling the previous job means that calling initialize twice leaves one load running,
        // not two.
        loadJob?.cancel()
        loadJob = defaultScope.launch {
            mode = getSubscriptionPageModeForCurrentUserStateUseCase.getUpgradeStatus()
            if (mode == SubscribeMode.FORBIDDEN) {
                // Runs on the ui scheduler because the coroutine may be on a background thread,
                // and the view is only touched on the ui scheduler.
                schedulerProvider.ui().scheduleDirect { view.showForbidden() }
                return@launch
            }

            // Registered before prices are fetched, so a purchase finishing while offers load is
            // still delivered.
            billingClientLifecycle.addListener(purchaseUpdateListener)
            analyticsTracker.trackSubscriptionScreenViewed(view.getLaunchReferrer().analyticsTriggerName)
            // All four tier product ids are requested at once, so createOffers receives prices for
            // every tier together.
            fetchUserAndPrices(
                Tier.BASIC_AUDIO_MONTHLY.defaultProductId,
                Tier.PREMIUM_AUDIO_MONTHLY.defaultProductId,
                Tier.PREMIUM_AUDIO_PLUS_VIDEO_MONTHLY.defaultProductId,
                Tier.PREMIUM_AUDIO_PLUS_VIDEO_YEARLY.defaultProductId
            )
        }
    }

    fun logSubscribeEvent(reason: String, inWebPurchaseFlow: Boolean? = null) {
        analyticsTracker.trackSubscriptionScreenClosed(reason, inWebPurchaseFlow)
    }

    fun onPause() {
    }

    /**
     * Implemented by the screen; RetrofitErrorCallback is inherited alongside these
     * screen-specific callbacks.
     */
    interface SubscriptionView : RetrofitErrorCallback {
        fun setBasicTierEnabled(enable: Boolean)
        fun setPremiumTierEnabled(enable: Boolean)
        fun setPremiumOptions(monthlyAllowed: Boolean, yearlyAllowed: Boolean)

        fun showPriceError()
        fun showProductUnavailable()
        fun showForbidden()
        fun showLoadError()

        fun highlightTier(tier: Tier)

        fun showLoading()
        fun hideLoading()

        /**
         * The retry lambda is re-run as given, so it must be safe to run more than once.
         */
        fun showErrorWithRetry(retryAction: () -> Unit)
        fun setTrialButtonVisible(visible: Boolean)
        fun getActivity(): Activity
        fun getLaunchReferrer(): Referrer
    }
}
