/*
 * Runs the Google Play subscription purchase through the checkout library, then uploads the
 * receipt it produces. bindPresenter must be called first: it creates the ActivityCheckout that
 * purchaseSubscription, onActivityResult and unbindPresenter all use. purchaseSubscription starts
 * a purchase only when the user has no renewing subscription, and it sets a flag that blocks a
 * second purchase until onActivityResult clears it. uploadReceipt retries the upload and records
 * the price. If the upload fails, it keeps the receipt in preferences so that the next
 * bindPresenter shows the failure dialog.
 */
package com.fenrenex.app.features.subscriptions

import android.content.Intent
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.common.data.model.FenrenexUser
import com.fenrenex.app.common.data.model.hasNoRenewingSubscription
import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.app.common.data.repository.BillingRepository
import com.fenrenex.app.common.data.repository.GooglePlaySubscription
import com.fenrenex.app.common.data.repository.UserRepository
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.utils.rx.RetryWithDelay
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.billing.domain.models.ReceiptBody
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import org.solovyev.android.checkout.ActivityCheckout
import org.solovyev.android.checkout.Billing
import org.solovyev.android.checkout.BillingRequests
import org.solovyev.android.checkout.Checkout
import org.solovyev.android.checkout.EmptyRequestListener
import org.solovyev.android.checkout.Purchase
import timber.log.Timber
import javax.inject.Inject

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

    /**
     * Set only in bindPresenter, so any method that reaches it before a presenter is bound throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activityCheckout: ActivityCheckout
    /**
     * Turns true once checkout starts in purchaseSubscription and false only at the end of
     * onActivityResult.
     */
    private var subscriptionFlowStarted = false
    private var presenter: SubscriptionPurchaseHelper.Presenter? = null

    interface Presenter {
        fun showSubscriptionFailedDialog(receiptBody: ReceiptBody)
        fun checkout(billing: Billing): ActivityCheckout
    }

    fun bindPresenter(presenter: SubscriptionPurchaseHelper.Presenter) {
        this.presenter = presenter
        activityCheckout = presenter.checkout(billing)

        // A receipt saved by a failed upload stays in preferences until an upload succeeds, so the
        // dialog appears again on every bind until then.
        preferencesManager.getSubscriptionReceipt()?.let { loggedReceipt ->
            presenter.showSubscriptionFailedDialog(loggedReceipt)
        }
    }

    fun uploadReceipt(receiptBody: ReceiptBody): Completable {
        return fenrenexAPIService.sendSubscriptionReceipt(receiptBody)
            .retryWhen(RetryWithDelay(3, 2000, schedulerProvider.io()))
            .switchMap {
                // For each server response, looks up the purchased product's price for the
                // analytics event.
                billingRepository.getPrice(receiptBody.receipt.productId)
                    .doOnNext {
                        analyticsTracker.trackUpgradedToPremium(
                            it.priceAsDouble,
                            it.currencyCode,
                            receiptBody.receipt.productId,
                            receiptBody.receipt.orderId
                        )
                    }
            }
            .firstOrError()
            .doOnSuccess { preferencesManager.removeSubscriptionReceipt() }
            .doOnError {
                // The error still propagates after these side effects, so forceUpdate and the user
                // refresh below are skipped.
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

    fun unbindPresenter() = activityCheckout.stop()

    fun purchaseSubscription(
        sku: String,
        fromScreen: String,
        purchaseListener: EmptyRequestListener<Purchase>
    ): Completable {
        // Checked when purchaseSubscription is called, not when the result is subscribed.
        if (subscriptionFlowStarted) {
            return Completable.error(IllegalStateException("Purchase flow has already been started"))
        }
        // Waits until both the user and the current Play subscription have a value, then pairs
        // them so the lambda can destructure them.
        return Observable.combineLatest(
            userRepository.getUser(),
            billingRepository.currentGoogleSubscription,
            BiFunction<FenrenexUser, GooglePlaySubscription, Pair<FenrenexUser, GooglePlaySubscription>> { a, b -> a to b }
        )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .flatMapCompletable { (user, googleSubscription) ->
                val noMonthlySubscription = user.hasNoRenewingSubscription(googleSubscription)
                if (noMonthlySubscription) {
                    // Checkout is started and the flow is created with the listener before
                    // whenReady, so the purchase request in onReady finds a flow to report to.
                    activityCheckout.start()
                    subscriptionFlowStarted = true
                    activityCheckout.createPurchaseFlow(purchaseListener)
                    activityCheckout.whenReady(object : Checkout.EmptyListener() {
                        override fun onReady(requests: BillingRequests) {
                            // "subs" is the Play product type for subscriptions; no developer
                            // payload is passed.
                            requests.purchase("subs", sku, null, activityCheckout.purchaseFlow)
                        }
                    })
                    analyticsTracker.trackStartedGooglePurchase(sku, fromScreen)
                    Completable.complete()
                } else {
                    // Reached when hasNoRenewingSubscription is false; checkout is never started,
                    // so the flag stays false.
                    Completable.error(AlreadySubscribedException(("User already owns an active subscription")))
                }
            }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarding the result lets the purchase flow deliver it to the listener before the
        // checkout is stopped and the flow destroyed.
        activityCheckout.onActivityResult(requestCode, resultCode, data)
        activityCheckout.stop()
        activityCheckout.destroyPurchaseFlow()

        // We make sure that we set the flag to false only after we're done with onActivityResult
        subscriptionFlowStarted = false
    }
}
