/*
 * Runs the promo subscription offer for PromoScreenView's activity. bindView stores the view,
 * registers with SubscriptionPurchaseHelper and logs a landing step; it must run before any other
 * call. getIntroductoryPrice loads SKU details off the main thread and pushes both prices to the
 * view, or redirects on error. purchaseSubscription hands the SKU and purchaseListener to the
 * helper; a successful purchase uploads its receipt, and each outcome is reported through the
 * view. unbindView disposes the price subscription and every stream in disposables, so it expects
 * getIntroductoryPrice to have run first.
 */
package com.fenrenex.app.features.subscriptions.promo3months

import android.content.Intent
import com.fenrenex.app.common.data.repository.BillingRepository
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.features.subscriptions.AlreadySubscribedException
import com.fenrenex.app.features.subscriptions.SubscriptionPurchaseHelper
import com.fenrenex.app.features.subscriptions.receiptBody
import com.fenrenex.billing.domain.models.ReceiptBody
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import org.solovyev.android.checkout.ActivityCheckout
import org.solovyev.android.checkout.Billing
import org.solovyev.android.checkout.EmptyRequestListener
import org.solovyev.android.checkout.Purchase
import org.solovyev.android.checkout.ResponseCodes
import timber.log.Timber

/**
 * The promotion label attached to every analytics event this presenter sends.
 */
const val ANALYTICS_PROMOTION_NAME = ".99 Lossless Promo"

@PerView
class PromoScreenPresenter
@Inject constructor(
        private val schedulerProvider: BaseSchedulerProvider,
        private val analyticsTracker: BaseAnalyticsTracker,
        private val subscriptionPurchaseHelper: SubscriptionPurchaseHelper,
        private val billingRepository: BillingRepository)
    : Presenter<PromoScreenPresenter.View>, SubscriptionPurchaseHelper.Presenter {

    // Set only by bindView; any view call before that throws.
    private lateinit var view: View
    // Holds the purchase and receipt-upload streams so unbindView can cancel them together.
    private val disposables = CompositeDisposable()

    interface View : Presenter.View {
        fun onSubscribeClicked()
        fun checkout(billing: Billing): ActivityCheckout
        fun redirectToDiscover()
        fun showSubscriptionFailedError()
        fun showProgress()
        fun hideProgress()
        fun showSubscriptionPrice(introductoryPrice: String, fullPrice: String)
        fun showSubscriptionSucceeded()
        fun showAlreadySubscribedMessage()
        fun showInitialProgress()
        fun hideInitialProgress()
    }

    // Meets the helper's Presenter contract by letting the activity build the ActivityCheckout.
    override fun checkout(billing: Billing) = this.view.checkout(billing)

    override fun bindView(view: View) {
        this.view = view
        subscriptionPurchaseHelper.bindPresenter(this)

        // Logged on every bind, that is, on every onCreate of the activity.
        analyticsTracker.trackCompletedPromotionStep("Visited Landing Page", ANALYTICS_PROMOTION_NAME)
    }

    override fun unbindView() {
        subscriptionPurchaseHelper.unbindPresenter()
        // Disposed on its own because the price subscription is not kept in disposables.
        billingRepoSubscription.dispose()
        disposables.dispose()
    }

    // The receipt is ignored here; the user only sees a generic error toast.
    override fun showSubscriptionFailedDialog(receiptBody: ReceiptBody) = view.showSubscriptionFailedError()

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
            subscriptionPurchaseHelper.onActivityResult(requestCode, resultCode, data)

    private lateinit var billingRepoSubscription: Disposable

    // A missing SKU or price makes a !! throw inside onNext, and RxJava's lambda observer routes
    // that throw to the error handler, which redirects.
    fun getIntroductoryPrice() {
        billingRepoSubscription = billingRepository.skuObservable
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // The same SKU id that purchaseSubscription buys.
                    val sku = it.getSku("com.fenrenex.lossless.promo.monthly.2")
                    val introductoryPrice = sku?.introductoryPrice
                    val fullPrice = sku?.price
                    view.hideInitialProgress()
                    view.showSubscriptionPrice(introductoryPrice!!, fullPrice!!)
                }, {
                    view.redirectToDiscover()
                })
    }

    fun purchaseSubscription() {
        // Logged before the purchase starts, so it is recorded even when checkout fails.
        analyticsTracker.trackStartedGooglePurchase("com.fenrenex.lossless.promo.monthly.2", ANALYTICS_PROMOTION_NAME)

        // Completion of this stream needs no UI action; the purchase result itself arrives through
        // purchaseListener.
        val payCheckout = subscriptionPurchaseHelper.purchaseSubscription("com.fenrenex.lossless.promo.monthly.2",
                ANALYTICS_PROMOTION_NAME, purchaseListener)

        disposables.add(payCheckout
                .observeOn(schedulerProvider.ui())
                .subscribe({
                }, { e ->
                    if (e is AlreadySubscribedException) {
                        // An existing subscriber gets an info toast and goes on to the main screen
                        // rather than seeing an error.
                        view.showAlreadySubscribedMessage()
                        view.redirectToDiscover()
                    } else {
                        view.showSubscriptionFailedError()
                        analyticsTracker.trackError("Subscription Error", e)
                    }
                }))
    }

    fun onDeclined() {
        analyticsTracker.trackCompletedPromotionStep("Declined", ANALYTICS_PROMOTION_NAME)
        view.redirectToDiscover()
    }

    private val purchaseListener = object : EmptyRequestListener<Purchase>() {
        override fun onSuccess(result: Purchase) {
            // The super calls keep EmptyRequestListener's default handling.
            super.onSuccess(result)
            analyticsTracker.trackFinishedGooglePurchase(result.sku, result.orderId)

            // Only a confirmed purchase triggers the receipt upload.
            sendSubscriptionReceipt(result.receiptBody)
        }

        override fun onError(response: Int, e: Exception) {
            super.onError(response, e)
            // A cancelled purchase, for example, shows nothing and leaves the offer on screen.
            if (response != ResponseCodes.USER_CANCELED && response != ResponseCodes.OK) {
                view.showSubscriptionFailedError()
                analyticsTracker.trackError("Subscription Error", e)
            }
        }
    }

    // The spinner is shown first, and doOnTerminate hides it on both success and failure.
    private fun sendSubscriptionReceipt(receiptBody: ReceiptBody) {
        view.showProgress()
        disposables.add(subscriptionPurchaseHelper.uploadReceipt(receiptBody)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnTerminate { view.hideProgress() }
                .subscribe(
                        {
                            view.showSubscriptionSucceeded()
                        },
                        {
                            // Here the store purchase succeeded but the upload failed; the user
                            // stays on the offer and sees a generic error.
                            showSubscriptionFailedDialog(receiptBody)
                            Timber.e("Error while reading SKU details for analytics. Was => ${it.message}", it)
                        }
                )
        )
    }

}
