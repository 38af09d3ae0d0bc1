/*
 * Loads promo prices, starts subscription purchases and turns purchase results into calls on the
 * bound view, with analytics tracked at each step. bindView must run before anything else, because
 * every callback reaches the view through a lateinit field. getSubscriptionPrices,
 * purchaseSubscription and sendSubscriptionReceipt each add their Rx work to one
 * CompositeDisposable, which unbindView disposes. A purchase runs through
 * SubscriptionPurchaseHelper with purchaseListener. A successful Purchase leads to a receipt
 * upload, and only a successful upload calls showSubscriptionSucceeded.
 */
package com.fenrenex.app.subscriptions.promo1month

import android.content.Intent

import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.common.data.repository.BillingRepository
import com.fenrenex.app.features.subscriptions.AlreadySubscribedException
import com.fenrenex.app.features.subscriptions.SubscriptionPurchaseHelper
import com.fenrenex.app.features.subscriptions.receiptBody
import com.fenrenex.billing.domain.models.ReceiptBody
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import org.solovyev.android.checkout.ActivityCheckout
import org.solovyev.android.checkout.Billing
import org.solovyev.android.checkout.EmptyRequestListener
import org.solovyev.android.checkout.Purchase

import timber.log.Timber

const val ANALYTICS_PROMOTION_NAME = ".99 One Month Trial"

@PerView
class PromoOneMonthPresenter @Inject constructor(
        private val schedulerProvider: BaseSchedulerProvider,
        private val analyticsTracker: BaseAnalyticsTracker,
        private val subscriptionPurchaseHelper: SubscriptionPurchaseHelper,
        private val billingRepository: BillingRepository) : Presenter<PromoOneMonthPresenter.View>, SubscriptionPurchaseHelper.Presenter {

    /**
     * Holds every request started by this presenter. Once unbindView has disposed it, anything
     * added later is disposed at once, so an instance cannot be reused after unbinding.
     */
    private val subscriptions = CompositeDisposable()
    private lateinit var view: View

    interface View : Presenter.View {
        fun showSubscriptionSucceeded()
        fun showProgress()
        fun hideProgress()
        fun hideInitialProgress()
        fun showInitialProgress()
        fun showSubscriptionFailedError()
        fun showFetchPricingError()
        fun showSubscriptionPriceForStandard(introductoryPrice: String, fullPrice: String)
        fun showSubscriptionPriceForLossless(introductoryPrice: String, fullPrice: String)

        fun checkout(billing: Billing): ActivityCheckout
        fun showAlreadySubscribedMessage()
        fun redirectToDiscover()
    }

    /**
     * Receives the billing purchase result. Success is tracked with the SKU and order id, then the
     * receipt is uploaded to the backend.
     */
    private val purchaseListener = object : EmptyRequestListener<Purchase>() {

        override fun onSuccess(result: Purchase) {
            super.onSuccess(result)

            analyticsTracker.trackFinishedGooglePurchase(result.sku, result.orderId)
            sendSubscriptionReceipt(result.receiptBody)
        }

        override fun onError(response: Int, e: Exception) {
            super.onError(response, e)

            // Response codes 1 and 0 are not reported as failures
            if (response != 1 && response != 0) {
                view.showSubscriptionFailedError()
                analyticsTracker.trackError("Subscription Error", e)
            }
        }
    }

    /**
     * Satisfies the purchase helper's need for a Checkout by asking the activity.
     */
    override fun checkout(billing: Billing): ActivityCheckout = view.checkout(billing)

    /**
     * Tracks both the promotion step and the screen close before leaving, so the analytics are
     * sent before the view redirects.
     */
    fun onDeclined() {
        analyticsTracker.trackCompletedPromotionStep("Declined", ANALYTICS_PROMOTION_NAME)
        analyticsTracker.trackClosedSubscriptionScreen("exited", null, null)
        view.redirectToDiscover()
    }

    override fun showSubscriptionFailedDialog(receiptBody: ReceiptBody) {
        view.showSubscriptionFailedError()
    }

    override fun bindView(view: View) {
        this.view = view
        // Registers this presenter with the helper so it can request checkout() and
        // showSubscriptionFailedDialog().
        subscriptionPurchaseHelper.bindPresenter(this)

        analyticsTracker.trackCompletedPromotionStep("Visited Landing Page", ANALYTICS_PROMOTION_NAME)
        analyticsTracker.visitedSubscriptionPage()
    }

    override fun unbindView() {
        subscriptionPurchaseHelper.unbindPresenter()
        subscriptions.dispose()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = subscriptionPurchaseHelper.onActivityResult(requestCode, resultCode, data)

    /**
     * Reads SKU details on the io scheduler and updates the view on the ui scheduler.
     */
    fun getSubscriptionPrices() {
        subscriptions.add(billingRepository.skuObservable
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ skus ->
                    val skuPremium = skus.getSku("com.fenrenex.standard.promo.monthly.2")
                    val skuPremiumPlus = skus.getSku("com.fenrenex.lossless.promo.onemonth.monthly.2")

                    val introductoryPricePremium = skuPremium?.introductoryPrice
                    val regularPricePremium = skuPremium?.price

                    val introductoryPricePremiumPlus = skuPremiumPlus?.introductoryPrice
                    val regularPricePremiumPlus = skuPremiumPlus?.price

                    view.hideInitialProgress()
                    // If a SKU or one of its prices is missing, the !! operator throws inside
                    // onNext. The lambda subscriber sends that to the error callback, which shows
                    // the pricing error and redirects.
                    view.showSubscriptionPriceForStandard(introductoryPricePremium!!, regularPricePremium!!)
                    view.showSubscriptionPriceForLossless(introductoryPricePremiumPlus!!, regularPricePremiumPlus!!)
                }, { error ->
                    Timber.e("getIntroductoryPrices" + error.message)
                    view.showFetchPricingError()
                    // A screen without prices is not useful, so a failed load leaves for
                    // MainActivity.
                    view.redirectToDiscover()
                }))
    }

    fun purchaseSubscription(selectedSubscription: String) {
        // The start of the purchase is tracked before the helper call, so it is recorded even when
        // the purchase fails at once.
        analyticsTracker.trackStartedGooglePurchase(selectedSubscription, ANALYTICS_PROMOTION_NAME)
        subscriptions.add(
                subscriptionPurchaseHelper
                        .purchaseSubscription(selectedSubscription, selectedSubscription, purchaseListener)
                        .observeOn(schedulerProvider.ui())
                        .subscribe({ /* Nothing to do */ }, { error ->
                            if (error is AlreadySubscribedException) {
                                // An existing subscription is not treated as a failure: the user
                                // is told and sent on.
                                view.showAlreadySubscribedMessage()
                                view.redirectToDiscover()
                            } else {
                                view.showSubscriptionFailedError()
                                analyticsTracker.trackError("Subscription Error", error)
                            }
                        }))
    }


    /**
     * Shows the progress bar for the upload. doOnTerminate hides it on both success and error
     * before the subscriber callbacks run.
     */
    private fun sendSubscriptionReceipt(receiptBody: ReceiptBody) {
        view.showProgress()
        subscriptions.add(subscriptionPurchaseHelper.uploadReceipt(receiptBody)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnTerminate { view.hideProgress() }
                .subscribe({
                    view.showSubscriptionSucceeded()
                }, { error ->
                    showSubscriptionFailedDialog(receiptBody)
                    Timber.e("Error while reading SKU details for analytics. Was => ${error.message}", error)
                }))
    }

    /**
     * Lets the view report its own close reason, such as "subscribed", without access to the
     * tracker.
     */
    fun trackClosedSubscriptionScreen(reason: String) {
        analyticsTracker.trackClosedSubscriptionScreen(reason, null, null)
    }
}
