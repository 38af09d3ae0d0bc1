/*
 * Runs the promo screen's logic. It loads the promo SKU's prices from the billing repository,
 * starts the subscription purchase through SubscriptionPurchaseHelper, and uploads the resulting
 * receipt, reporting each step to analytics and to the bound view. bindView must run first,
 * because every callback uses the lateinit view, and it also registers this presenter with the
 * helper, which calls back through checkout and showSubscriptionFailedDialog. A successful
 * purchase reaches purchaseListener.onSuccess, which starts sendSubscriptionReceipt. unbindView
 * disposes whichever Rx subscriptions were created.
 */
package com.fenrenex.app.subscriptions.promo3months

import android.content.Intent
import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.model.BillingRepository
import com.fenrenex.app.subscriptions.AlreadySubscribedException
import com.fenrenex.app.subscriptions.ReceiptBody
import com.fenrenex.app.subscriptions.SubscriptionPurchaseHelper
import com.fenrenex.app.subscriptions.getReceiptBody
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import javax.inject.Inject
import org.solovyev.android.checkout.ActivityCheckout
import org.solovyev.android.checkout.Billing
import org.solovyev.android.checkout.EmptyRequestListener
import org.solovyev.android.checkout.Purchase
import org.solovyev.android.checkout.ResponseCodes
import timber.log.Timber

/**
 * This promotion name is attached to every analytics event this presenter sends.
 */
const val ANALYTICS_PROMOTION_NAME = ".99 Lossless Promo"

@PerView
class PromoScreenPresenter @Inject constructor(
    private val schedulerProvider: BaseSchedulerProvider,
    private val analyticsTracker: BaseAnalyticsTracker,
    private val subscriptionPurchaseHelper: SubscriptionPurchaseHelper,
    private val billingRepository: BillingRepository
) : Presenter<PromoScreenPresenter.View>, SubscriptionPurchaseHelper.Presenter {

    /**
     * The helper gets its Checkout from the view, so this works only after bindView.
     */
    override fun checkout(billing: Billing): ActivityCheckout {
        return view.checkout(billing)
    }

    interface View : Presenter.View {

        fun redirectToDiscover()

        fun showInitialProgress()

        fun hideInitialProgress()

        fun showProgress()

        fun hideProgress()

        fun showSubscriptionFailedError()

        fun showAlreadySubscribedMessage()

        fun showSubscriptionSucceeded()

        fun showSubscriptionPrice(introductoryPrice: String, fullPrice: String)

        fun onSubscribeClicked()

        fun checkout(billing: Billing): ActivityCheckout
    }

    /**
     * Each lateinit Disposable is assigned only when its operation starts: price loading,
     * purchase, or receipt upload.
     */
    private lateinit var view: View
    private lateinit var billingRepoSubscription: Disposable
    private lateinit var purchaseSubscription: Disposable
    private lateinit var receiptSubscription: Disposable

    fun onDeclined() {
        // The decline is recorded before the screen is left.
        analyticsTracker.trackCompletedPromotionStep("Declined", ANALYTICS_PROMOTION_NAME)
        view.redirectToDiscover()
    }

    /**
     * Passed to the helper with each purchase. On success it tracks the SKU and order id, then
     * turns the Purchase into a ReceiptBody for upload.
     */
    private val purchaseListener: EmptyRequestListener<Purchase> = object : EmptyRequestListener<Purchase>() {
        override fun onSuccess(result: Purchase) {
            super.onSuccess(result)

            analyticsTracker.trackFinishedGooglePurchase(result.sku, result.orderId)
            sendSubscriptionReceipt(getReceiptBody(result))
        }

        override fun onError(response: Int, e: Exception) {
            super.onError(response, e)

            // A user cancellation or OK code produces neither a toast nor an error event; every
            // other code produces both.
            if (response != ResponseCodes.USER_CANCELED && response != ResponseCodes.OK) {
                view.showSubscriptionFailedError()

                analyticsTracker.trackError("Subscription Error", e)

            }
        }
    }

    /**
     * The receipt body is not used; the user sees the same toast as for a failed purchase.
     */
    override fun showSubscriptionFailedDialog(receiptBody: ReceiptBody) {
        view.showSubscriptionFailedError()
    }

    override fun bindView(view: View) {
        // The view is stored before the helper is bound, so any helper callback can already reach
        // it.
        this.view = view

        subscriptionPurchaseHelper.bindPresenter(this)
        analyticsTracker.trackCompletedPromotionStep("Visited Landing Page", ANALYTICS_PROMOTION_NAME)
    }

    override fun unbindView() {
        subscriptionPurchaseHelper.unbindPresenter()
        // Disposing stops further emissions, so no callback reaches the view after it is unbound.
        billingRepoSubscription.dispose()
        // Only set once a purchase was started or a receipt was uploaded
        if (::purchaseSubscription.isInitialized) {
            purchaseSubscription.dispose()
        }
        if (::receiptSubscription.isInitialized) {
            receiptSubscription.dispose()
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        subscriptionPurchaseHelper.onActivityResult(requestCode, resultCode, data)
    }

    fun getIntroductoryPrice() {

        // Subscribes on io and observes on ui, so the view is only touched on the ui scheduler. If
        // loading fails, the user is sent to the main screen without seeing prices.
        billingRepoSubscription = billingRepository.skuObservable
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ skus ->

                val sku = skus.getSku("com.fenrenex.lossless.promo.monthly.2")
                // A safe call gives null when the SKU is missing. In RxJava's lambda observer, an
                // exception thrown in this block, such as from the !! below, is routed to the
                // error consumer, which also redirects.
                val introductoryPrice: String? = sku?.introductoryPrice
                val fullPrice: String? = sku?.price

                view.hideInitialProgress()
                view.showSubscriptionPrice(introductoryPrice!!, fullPrice!!)
            }, {
                view.redirectToDiscover()
            })

    }

    fun purchaseSubscription() {
        // The start is tracked before the purchase request, so it is logged even when the request
        // fails.
        analyticsTracker.trackStartedGooglePurchase("com.fenrenex.lossless.promo.monthly.2", ANALYTICS_PROMOTION_NAME)

        // Completion does nothing here because success comes through purchaseListener; this
        // subscription only handles errors.
        this.purchaseSubscription = subscriptionPurchaseHelper.purchaseSubscription(
            "com.fenrenex.lossless.promo.monthly.2",
            ANALYTICS_PROMOTION_NAME,
            purchaseListener
        ).observeOn(schedulerProvider.ui())
            .subscribe(Action {
                //empty
            },  Consumer<Throwable> {

                // An already-subscribed user gets an info toast and goes to the main screen, while
                // other errors show the error toast and are tracked.
                if (it is AlreadySubscribedException) {
                    view.showAlreadySubscribedMessage()
                    view.redirectToDiscover()
                } else {
                    view.showSubscriptionFailedError()
                    analyticsTracker.trackError("Subscription Error", it)
                }
            })
    }

    private fun sendSubscriptionReceipt(receiptBody: ReceiptBody) {
        // The spinner stays up during the upload, and doOnTerminate hides it on both success and
        // error, before the matching handler runs.
        view.showProgress()

        receiptSubscription = subscriptionPurchaseHelper.uploadReceipt(receiptBody)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnTerminate (Action {
                    view.hideProgress()
                })
            .subscribe(Action {
                // On success the view navigates to the main screen and confirms the subscription.
                view.showSubscriptionSucceeded()
            },  Consumer<Throwable> {
                // An upload failure shows the purchase-failure toast and logs the throwable.
                showSubscriptionFailedDialog(receiptBody)
                Timber.e("Error while reading SKU details for analytics. Was => ${it.message}", it)
            })
    }
}
