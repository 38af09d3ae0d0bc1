/*
 * Drives a Google Play subscription purchase through the Checkout library and reports the
 * resulting receipt to the backend. bindPresenter must run first: it creates the ActivityCheckout
 * that purchaseSubscription, onActivityResult and unbindPresenter use. purchaseSubscription starts
 * a purchase only for a user without a renewing subscription, and sets a flag that blocks a second
 * flow until onActivityResult clears it. uploadReceipt keeps a receipt that failed to upload in
 * preferences, and the next bindPresenter offers it again through the failure dialog.
 */
package com.fenrenex.app.subscriptions

import android.content.Intent
import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.model.BillingRepository
import com.fenrenex.app.model.GooglePlaySubscription
import com.fenrenex.app.model.FenrenexUser
import com.fenrenex.app.model.UserRepository
import com.fenrenex.app.model.hasNoRenewingSubscription
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.util.PreferencesManager
import com.fenrenex.app.util.rx.RetryWithDelay
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import org.solovyev.android.checkout.ActivityCheckout
import org.solovyev.android.checkout.Billing
import org.solovyev.android.checkout.BillingRequests
import org.solovyev.android.checkout.Checkout
import org.solovyev.android.checkout.EmptyRequestListener
import org.solovyev.android.checkout.ProductTypes
import org.solovyev.android.checkout.Purchase
import timber.log.Timber

/**
 * Play product ids; the original, _2 and promo variants are all listed in ALL_SKUS.
 */
const val SKU_MONTHLY_OLD = "com.fenrenex.premium1"
const val SKU_YEARLY_OLD = "com.fenrenex.premium2"
const val SKU_MONTHLY_STANDARD = "com.fenrenex.standard.monthly"
const val SKU_MONTHLY_LOSSLESS = "com.fenrenex.lossless.monthly"
const val SKU_YEARLY_LOSSLESS = "com.fenrenex.lossless.yearly"
const val SKU_YEARLY_STANDARD = "com.fenrenex.standard.yearly"
const val SKU_PROMO_LOSSLESS = "com.fenrenex.lossless.99.monthly"
const val SKU_MONTHLY_STANDARD_2 = "com.fenrenex.standard.monthly.2"
const val SKU_MONTHLY_LOSSLESS_2 = "com.fenrenex.lossless.monthly.2"
const val SKU_YEARLY_LOSSLESS_2 = "com.fenrenex.lossless.yearly.2"
const val SKU_YEARLY_STANDARD_2 = "com.fenrenex.standard.yearly.2"
const val SKU_PROMO_LOSSLESS_2 = "com.fenrenex.lossless.promo.monthly.2"
const val SKU_MONTHLY_PROMO_STANDARD_2 = "com.fenrenex.standard.promo.monthly.2"
const val SKU_MONTHLY_PROMO_LOSSLESS_2 = "com.fenrenex.lossless.promo.onemonth.monthly.2"

val ALL_SKUS = listOf(
        SKU_MONTHLY_OLD,
        SKU_YEARLY_OLD,
        SKU_MONTHLY_STANDARD,
        SKU_MONTHLY_LOSSLESS,
        SKU_YEARLY_LOSSLESS,
        SKU_YEARLY_STANDARD,
        SKU_PROMO_LOSSLESS,
        SKU_MONTHLY_STANDARD_2,
        SKU_MONTHLY_LOSSLESS_2,
        SKU_YEARLY_LOSSLESS_2,
        SKU_YEARLY_STANDARD_2,
        SKU_PROMO_LOSSLESS_2,
        SKU_MONTHLY_PROMO_STANDARD_2,
        SKU_MONTHLY_PROMO_LOSSLESS_2
)

class SubscriptionPurchaseHelper @Inject constructor(
        private val fenrenexAPIService: FenrenexAPIService,
        private val schedulerProvider: BaseSchedulerProvider,
        private val billingRepository: BillingRepository,
        private val userRepository: UserRepository,
        private val analyticsTracker: BaseAnalyticsTracker,
        private val billing: Billing,
        private val preferencesManager: PreferencesManager,
        private val featureFlags: FeatureFlagsRepository
) {

    private var presenter: Presenter? = null
    // True from the moment a purchase flow is created until onActivityResult runs; while it is
    // set, purchaseSubscription refuses to start another flow.
    private var subscriptionFlowStarted = false
    // Set in bindPresenter; using it before then throws UninitializedPropertyAccessException.
    private lateinit var activityCheckout: ActivityCheckout

    fun bindPresenter(presenter: Presenter) {
        this.presenter = presenter
        this.activityCheckout = presenter.checkout(billing)
        // A receipt saved by a failed uploadReceipt is still pending, so the presenter shows the
        // failure dialog for it.
        preferencesManager.getSubscriptionReceipt()?.let(presenter::showSubscriptionFailedDialog)
    }

    // Sends the receipt, records the upgrade with the product's price, then refreshes feature
    // flags and the user. Work runs on io and results arrive on ui.
    fun uploadReceipt(receiptBody: ReceiptBody): Completable {
        return fenrenexAPIService.sendSubscriptionReceipt(receiptBody)
                .retryWhen(RetryWithDelay(3, 2000, schedulerProvider.io()))
                .switchMap {
                    val productId = receiptBody.receipt.productId
                    val orderId = receiptBody.receipt.orderId
                    // firstOrError takes only the first price; if this emits nothing, the chain
                    // fails with NoSuchElementException and takes the error path.
                    billingRepository.getPrice(productId).doOnNext { price ->
                        analyticsTracker.trackUpgradedToPremium(
                                price.priceAsDouble,
                                price.currencyCode,
                                productId,
                                orderId
                        )
                    }
                }
                .firstOrError()
                .doOnSuccess { preferencesManager.removeSubscriptionReceipt() }
                .doOnError {
                    // Either the upload failed after its retries or the price lookup failed. The
                    // receipt is saved for a later bindPresenter and the error is passed on, so
                    // the flag refresh and user reload are skipped.
                    Timber.e(it)
                    preferencesManager.saveSubscriptionReceipt(receiptBody)
                    analyticsTracker.trackSubscriptionError(it)
                }
                .toCompletable()
                .andThen(featureFlags.forceUpdate())
                .andThen(Completable.fromObservable(userRepository.getUser()))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
    }

    fun unbindPresenter() {
        activityCheckout.stop()
    }

    // The flag is checked when this is called, not when the result is subscribed. The Completable
    // completes once the purchase request is scheduled; the purchase outcome goes to
    // purchaseListener.
    fun purchaseSubscription(sku: String, fromScreen: String, purchaseListener: EmptyRequestListener<Purchase>): Completable {
        if (subscriptionFlowStarted)
            return Completable.error(IllegalStateException("Purchase flow has already been started"))

        // Waits until both the user and the current Play subscription have emitted, then pairs the
        // latest of each.
        return Observable.combineLatest(
                userRepository.getUser(),
                billingRepository.getCurrentGoogleSubscription(),
                BiFunction<FenrenexUser, GooglePlaySubscription, Pair<FenrenexUser, GooglePlaySubscription>> { u, s -> Pair(u, s) }
        )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .flatMapCompletable {
                    // Any other user gets AlreadySubscribedException, and no flow is created.
                    if (it.first.hasNoRenewingSubscription(it.second)) {
                        // The flow must exist before whenReady fires, because the purchase request
                        // reads activityCheckout.purchaseFlow.
                        activityCheckout.start()
                        subscriptionFlowStarted = true
                        activityCheckout.createPurchaseFlow(purchaseListener)
                        activityCheckout.whenReady(object : Checkout.EmptyListener() {
                            override fun onReady(requests: BillingRequests) {
                                requests.purchase(
                                        ProductTypes.SUBSCRIPTION,
                                        sku,
                                        null,
                                        activityCheckout.purchaseFlow
                                )
                            }
                        })
                        // Tracked when the request is scheduled, before the user finishes or
                        // cancels it.
                        analyticsTracker.trackStartedGooglePurchase(sku, fromScreen)
                        Completable.complete()
                    } else {
                        Completable.error(AlreadySubscribedException("User already owns an active subscription"))
                    }
                }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // This must run before stop and destroyPurchaseFlow, so the flow still exists to hand the
        // result to purchaseListener. Clearing the flag afterwards allows the next purchase.
        activityCheckout.onActivityResult(requestCode, resultCode, data)
        activityCheckout.stop()
        activityCheckout.destroyPurchaseFlow()
        subscriptionFlowStarted = false
    }

    // The screen implements this: it supplies the ActivityCheckout for the given Billing and shows
    // the dialog for a receipt that failed to upload.
    interface Presenter {
        fun checkout(billing: Billing): ActivityCheckout
        fun showSubscriptionFailedDialog(receiptBody: ReceiptBody)
    }
}
