/*
 * Drives a subscription purchase for the current user and recovers receipts that were not
 * delivered to the backend. startPurchase combines the user stream with the Google Play
 * subscription stream and picks either a new purchase or an upgrade; both end in
 * launchBillingFlow, which finds the product and its cheapest offer before opening the billing UI
 * through the attached view's Activity. The purchaseInProgress flag is shared by every path: it is
 * set before launching, cleared on any lookup failure, and otherwise only cleared by
 * resetPurchaseInProgress. retryPendingReceipt posts a receipt, records analytics, acknowledges
 * the purchase, then refreshes feature flags and user data.
 */
package com.fenrenex.app.features.subscriptions.subscribe

import android.app.Activity
import app.billing.BillingFlowLauncher
import app.billing.BillingQueryUseCase
import app.billing.CheapestOfferFinder
import app.device.AnalyticsTracker
import app.purchase.OfferMappingException
import app.purchase.SubscribeMode
import app.purchase.TierMappingException
import app.user.UserRepository
import billing2.BillingApi
import billing2.BillingRepository
import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.billing.domain.models.ReceiptBody
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.models.billing.GooglePlaySubscription
import com.fenrenex.models.domain.FenrenexUser
import com.fenrenex.models.domain.hasNoRenewingSubscription
import featureflags.FeatureFlagsRepository
import io.reactivex.Completable
import io.reactivex.Observable
import kotlinx.coroutines.runBlocking
import network.retry.RetryWithDelay
import timber.log.Timber

class SubscribePresenter(
    private val billingApi: BillingApi,
    private val schedulerProvider: BaseSchedulerProvider,
    private val billingRepository: BillingRepository,
    private val userRepository: UserRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val preferencesManager: PreferencesManager,
    private val featureFlags: FeatureFlagsRepository,
    private val billingFlowLauncher: BillingFlowLauncher,
    private val getLeastPricedOfferTokenFromProductDetails: CheapestOfferFinder,
    private val acknowledgePurchaseUseCase: BillingQueryUseCase,
) {
    /**
     * Assigned only by attachView, so attachView must run before any purchase launch; otherwise
     * reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: SubscribeView
    private var purchaseInProgress: Boolean = false

    fun attachView(view: SubscribeView) {
        presenter = view
        // A receipt left by an earlier failed retryPendingReceipt is handed to the view so it can
        // retry it.
        preferencesManager.getSubscriptionReceipt()?.let {
            presenter.showPendingReceipt(it)
        }
    }

    fun startPurchase(mode: SubscribeMode, productId: String): Completable {
        // Checked once per call, not on each later emission of the combined streams.
        if (purchaseInProgress) {
            return Completable.error(IllegalStateException("Purchase flow has already been started"))
        }
        // combineLatest emits again whenever either stream changes, so the branch below can run
        // more than once per subscription.
        return Observable.combineLatest(
            userRepository.observeUser(),
            billingRepository.getSubscriptionStream(),
            { user, googleSubscription -> user to googleSubscription }
        )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .flatMapCompletable { (user, currentTier): Pair<FenrenexUser, GooglePlaySubscription> ->
                when (mode) {
                    SubscribeMode.INITIAL_SUBSCRIBE -> startInitialSubscribe(
                        productId,
                        user,
                        currentTier
                    )
                    SubscribeMode.UPGRADE -> upgradeSubscription(productId, currentTier)
                    // error() throws IllegalStateException inside the mapper, which reaches the
                    // subscriber as onError.
                    SubscribeMode.FORBIDDEN -> error("No subscribe options available.")
                }
            }
    }

    private fun startInitialSubscribe(
        productId: String,
        user: FenrenexUser,
        currentTier: GooglePlaySubscription
    ): Completable {
        return if (user.hasNoRenewingSubscription(currentTier)) {
            // Set before launching so launchBillingFlow can clear it on its failure paths; the
            // analytics event below is sent even when the launch bails out.
            purchaseInProgress = true
            launchBillingFlow(productId, upgrade = false, currentTier)
            analyticsTracker.trackGooglePurchaseStarted(productId)
            Completable.complete()
        } else {
            Completable.error(OfferMappingException("User already owns an active subscription"))
        }
    }

    private fun upgradeSubscription(productId: String, currentTier: GooglePlaySubscription): Completable {
        // A null purchase token means there is nothing to replace, so an upgrade cannot be
        // started.
        return if (currentTier.purchaseToken == null) {
            Completable.error(TierMappingException("User has no active subscription on this device/account."))
        } else {
            purchaseInProgress = true
            launchBillingFlow(productId, upgrade = true, currentTier)
            analyticsTracker.trackGooglePurchaseStarted(productId)
            Completable.complete()
        }
    }

    /**
     * The only way to clear the flag after a launch that got as far as the billing UI; until then,
     * startPurchase returns an error.
     */
    fun resetPurchaseInProgress() {
        purchaseInProgress = false
    }

    private fun launchBillingFlow(productId: String, upgrade: Boolean, currentTier: GooglePlaySubscription) {
        // Takes the first cached product whose productId matches exactly; with no match the user
        // sees an error for that productId.
        val details = billingRepository.getProductDetails()
            .firstOrNull { it.productId == productId }
        if (details == null) {
            presenter.showPurchaseError(productId)
            purchaseInProgress = false
            return
        }
        val leastExpensiveOfferId = getLeastPricedOfferTokenFromProductDetails.findCheapestOfferToken(details)
        if (leastExpensiveOfferId == null) {
            presenter.showPurchaseError(productId)
            purchaseInProgress = false
            return
        }

        when (upgrade) {
            true -> {
                // Copied to a local so the null check smart-casts; an upgrade passes it as
                // oldPurchaseToken so the old subscription is replaced.
                val localPurchaseToken = currentTier.purchaseToken
                if (localPurchaseToken != null) {
                    billingFlowLauncher.launch(
                        activity = presenter.getActivity(),
                        productDetails = details,
                        offerToken = leastExpensiveOfferId,
                        oldPurchaseToken = localPurchaseToken
                    )
                } else {
                    presenter.showPurchaseError(productId)
                    purchaseInProgress = false
                    return
                }
            }
            false -> {
                billingFlowLauncher.launch(
                    activity = presenter.getActivity(),
                    productDetails = details,
                    offerToken = leastExpensiveOfferId
                )
            }
        }
    }

    fun retryPendingReceipt(receiptBody: ReceiptBody): Completable {
        // Failed posts are resubscribed according to RetryWithDelay(3, 2000L) on the io scheduler
        // before the error goes on.
        return billingApi.postReceipt(receiptBody)
            .retryWhen(RetryWithDelay(3, 2000L, schedulerProvider.io()))
            .switchMap {
                // The receipt's product and order ids label the upgrade event, which fires once
                // for each price emitted.
                val sku = receiptBody.receipt.productId
                val txId = receiptBody.receipt.orderId
                billingRepository.getProductPrice(sku).doOnNext { price ->
                    analyticsTracker.trackPremiumUpgraded(price.priceAsDouble, price.currencyCode, sku, txId)
                }
            }
            .flatMap {
                Observable.fromCallable {
                    // Any Boolean result counts as success, so a false acknowledgement still
                    // removes the saved receipt.
                    acknowledgePurchaseBlocking(receiptBody)
                }
            }
            .firstOrError()
            .doOnSuccess {
                // Runs only when the post, price lookup and acknowledgement all succeed and
                // firstOrError receives a value.
                preferencesManager.removeSubscriptionReceipt()
            }
            .doOnError {
                Timber.e(it)
                // Saving the receipt again lets the next attachView offer it for retry; errors
                // from the feature-flag refresh or user stream below skip this block.
                preferencesManager.saveSubscriptionReceipt(receiptBody)
                analyticsTracker.trackSubscriptionError(it)
            }
            .ignoreElement()
            .andThen(featureFlags.refresh())
            .andThen(Completable.fromObservable(userRepository.observeUser()))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    // Blocks the calling thread until the purchase acknowledgement returns.
    private fun acknowledgePurchaseBlocking(receiptBody: ReceiptBody): Boolean = runBlocking {
        // The use case is given the receipt's purchase token.
        acknowledgePurchaseUseCase.queryProductDetails(receiptBody.receipt.purchaseToken)
    }

    /**
     * Implemented by the screen; getActivity supplies the Activity that the billing flow launcher
     * needs.
     */
    interface SubscribeView {
        fun showPurchaseError(productId: String)
        fun showPendingReceipt(receiptBody: ReceiptBody)
        fun getActivity(): Activity
    }
}
