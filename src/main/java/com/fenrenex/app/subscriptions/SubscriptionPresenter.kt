/*
 * Runs a subscription purchase screen. On bind it loads the user and the prices of two monthly
 * SKUs, switches the view into one of four modes by user state, and turns each price into a
 * SubscriptionDetails for both the view and LiveData observers. Purchases go through
 * SubscriptionPurchaseHelper with purchaseListener. A successful purchase may lower Lossless
 * quality settings, then uploads a receipt, and only a successful upload opens the main activity.
 * All Rx work is held in one CompositeDisposable that unbindView clears, and bindView must run
 * before any method that touches the view.
 */
package com.fenrenex.app.subscriptions

import android.content.Intent

import androidx.lifecycle.MutableLiveData

import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.model.BillingRepository
import com.fenrenex.app.model.FenrenexUser
import com.fenrenex.app.model.Price
import com.fenrenex.app.model.UserRepository
import com.fenrenex.app.model.UserState
import com.fenrenex.app.model.plusDays
import com.fenrenex.app.player.settings.StreamQuality
import com.fenrenex.app.remoteconfig.TRIAL_OPT_OUT_DAYS
import com.fenrenex.app.util.PreferencesManager
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction

import java.text.DateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import org.solovyev.android.checkout.ActivityCheckout
import org.solovyev.android.checkout.Billing
import org.solovyev.android.checkout.EmptyRequestListener
import org.solovyev.android.checkout.Purchase

import timber.log.Timber

/**
 * Implements both the screen Presenter and SubscriptionPurchaseHelper.Presenter, so the helper can
 * call back into checkout and showSubscriptionFailedDialog after bindPresenter.
 */
@PerView
class SubscriptionPresenter @Inject constructor(
    private val analyticsTracker: BaseAnalyticsTracker,
    private val schedulerProvider: BaseSchedulerProvider,
    private val subscriptionPurchaseHelper: SubscriptionPurchaseHelper,
    private val userRepository: UserRepository,
    private val billingRepository: BillingRepository,
    private val preferencesManager: PreferencesManager
) : Presenter<SubscriptionPresenter.View>, SubscriptionPurchaseHelper.Presenter {

    /**
     * lateinit, so calling any view-touching method before bindView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var planSubscriptionView: View
    /**
     * clear() rather than dispose() is used on unbind, so the same container keeps accepting work
     * if the view is bound again.
     */
    private val subscriptions = CompositeDisposable()
    /**
     * Applied only when selectedTier has no value yet, so a tier the user already picked is kept.
     */
    private val defaultTier = Tier.STANDARD

    /**
     * Long date style in the default locale, used only to format trial expiry dates.
     */
    private val dateFormatter: DateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault())

    var subscriptionScreenDetails = MutableLiveData<List<SubscriptionDetails>>()
    var selectedTier = MutableLiveData<Tier>()

    /**
     * Passed to the helper for every purchase, and its onSuccess is where the post-purchase steps
     * run. The Rx success callback in onSubscribeClicked does nothing.
     */
    private val purchaseListener = object : EmptyRequestListener<Purchase>() {
        override fun onSuccess(result: Purchase) {
            super.onSuccess(result)
            analyticsTracker.trackFinishedGooglePurchase(result.sku, result.orderId)
            // skuIdToTier throws IllegalArgumentException for an SKU outside its four cases, so
            // such a purchase stops here before any receipt is sent.
            if (skuIdToTier(result.sku) == Tier.STANDARD) {
                // Only a Lossless setting is changed, down to High, and stream and download
                // quality are checked separately. Any other quality is left as it is.
                if (preferencesManager.streamQuality == StreamQuality.Lossless) {
                    preferencesManager.saveStreamQuality(StreamQuality.High)
                }
                if (preferencesManager.downloadQuality == StreamQuality.Lossless) {
                    preferencesManager.saveDownloadQuality(StreamQuality.High)
                }
            }
            // The receipt is sent only after the quality settings have been adjusted.
            sendSubscriptionReceipt(getReceiptBody(result))
        }
    }

    override fun bindView(planSubscriptionView: View) {
        // The view is stored before the helper is bound, because helper callbacks such as checkout
        // read it.
        this.planSubscriptionView = planSubscriptionView
        subscriptionPurchaseHelper.bindPresenter(this)
        analyticsTracker.visitedSubscriptionPage(planSubscriptionView.analyticsReferrer.analyticsTriggerName)

        // Only these two monthly SKUs are priced on this screen. The yearly SKUs are mapped in
        // skuIdToTier but are not requested here.
        getAndUpdateUserStateAndPrice("com.fenrenex.standard.monthly.2", "com.fenrenex.lossless.monthly.2")
    }

    private fun getAndUpdateUserStateAndPrice(vararg skuId: String) {
        // cache() makes both subscriptions below share one upstream getUser subscription and
        // replay its result, instead of fetching the user twice.
        val user = userRepository.getUser().cache()

        subscriptions.add(
            user.subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { fenrenexUser ->
                        when (fenrenexUser.state) {
                            is UserState.Free -> {
                                // A Free user who can still get the opt-out trial is shown as new,
                                // and any other Free user as a cancelled premium user.
                                if (fenrenexUser.state.shouldBeOfferedOptOutTrial) {
                                    planSubscriptionView.showAsNewUser()
                                } else {
                                    planSubscriptionView.showAsCancelledPremium()
                                }
                            }
                            is UserState.TrialOptIn -> {
                                planSubscriptionView.showAsTrialAboutToExpire()
                            }
                            is UserState.Subscribed -> {
                                planSubscriptionView.showAsPremiumAboutToExpire()
                            }
                        }
                    },
                    { error -> Timber.e(error, "Error while reading user state") }
                )
        )

        // combineLatest waits until both the user and the prices have emitted once. After that it
        // emits a new pair whenever either side emits again.
        val combinedObservable: Observable<Pair<FenrenexUser, List<Price>>> = Observable.combineLatest(
            user.subscribeOn(schedulerProvider.io()),
            billingRepository.getPrices(*skuId).subscribeOn(schedulerProvider.io()),
            BiFunction { fenrenexUser: FenrenexUser, prices: List<Price> ->
                return@BiFunction Pair(
                    fenrenexUser,
                    prices
                )
            }
        )

        // distinctUntilChanged compares Pair by equals, which delegates to FenrenexUser and the
        // price list, so it drops only re-emissions those types report as equal.
        subscriptions.add(
            combinedObservable.distinctUntilChanged()
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { (fenrenexUser, prices) ->
                        val subscriptionDetails = prices.map { price ->
                            val tier = skuIdToTier(price.skuId)
                            // Each price yields one entry. For example, a Free user with the trial
                            // offer and the lossless monthly price gives tier LOSSLESS,
                            // showLosslessFeature true and showTrialOffer true.
                            return@map when (fenrenexUser.state) {
                                is UserState.Free -> {
                                    if (fenrenexUser.state.shouldBeOfferedOptOutTrial) {
                                        // The expiry date is today plus TRIAL_OPT_OUT_DAYS,
                                        // computed again on every emission, not taken from the
                                        // user.
                                        SubscriptionDetails(
                                            priceText = price.priceString,
                                            actualPriceText = price.priceString,
                                            tier = tier,
                                            trialExpiryDate = dateFormatter.format(Date().plusDays(TRIAL_OPT_OUT_DAYS)),
                                            showLosslessFeature = tier == Tier.LOSSLESS,
                                            showTrialOffer = true,
                                            price = price
                                        )
                                    } else {
                                        SubscriptionDetails(
                                            priceText = price.priceString,
                                            actualPriceText = price.priceString,
                                            tier = tier,
                                            showLosslessFeature = tier == Tier.LOSSLESS,
                                            showTrialOffer = false,
                                            price = price
                                        )
                                    }
                                }
                                is UserState.TrialOptIn -> {
                                    // Trial opt-in users see the same trial expiry text as new
                                    // users, again counted from the current date.
                                    SubscriptionDetails(
                                        priceText = price.priceString,
                                        actualPriceText = price.priceString,
                                        tier = tier,
                                        trialExpiryDate = dateFormatter.format(Date().plusDays(TRIAL_OPT_OUT_DAYS)),
                                        showLosslessFeature = tier == Tier.LOSSLESS,
                                        showTrialOffer = true,
                                        price = price
                                    )
                                }
                                is UserState.Subscribed -> {
                                    SubscriptionDetails(
                                        priceText = price.priceString,
                                        actualPriceText = price.priceString,
                                        tier = tier,
                                        showLosslessFeature = tier == Tier.LOSSLESS,
                                        showTrialOffer = false,
                                        price = price
                                    )
                                }
                            }
                        }
                        // This callback runs on the UI scheduler, so the LiveData can be set
                        // synchronously with value.
                        planSubscriptionView.setSubscriptionDetails(subscriptionDetails)
                        subscriptionScreenDetails.value = subscriptionDetails
                        // postValue is asynchronous, so the default tier reaches observers on a
                        // later main-thread pass.
                        if (selectedTier.value == null) {
                            selectedTier.postValue(defaultTier)
                        }

                    },
                    { error -> Timber.e(error, "Error while fetching subscription priceString") }
                )
        )
    }

    /**
     * Called by the purchase helper, which gets its ActivityCheckout from the bound view.
     */
    override fun checkout(billing: Billing): ActivityCheckout? {
        return planSubscriptionView.checkout(billing)
    }

    override fun unbindView() {
        // Cancels in-flight loads, purchases and receipt uploads, but leaves the helper bound;
        // unbindPresenter releases that.
        subscriptions.clear()
    }

    fun unbindPresenter() {
        subscriptionPurchaseHelper.unbindPresenter()
    }

    fun onSubscribeClicked(tier: Tier, fromScreen: String? = null) {
        onSubscribeClicked(tier.toDefaultSkuId(), fromScreen)
    }

    fun onSubscribeClicked(skuId: String, fromScreen: String? = null) {
        // Progress is hidden in doFinally, which runs on success, on error and on disposal.
        planSubscriptionView.showProgress()
        analyticsTracker.trackPressedSubscribe(skuId, fromScreen)
        subscriptions.add(
            subscriptionPurchaseHelper.purchaseSubscription(skuId, ANALYTICS_SCREEN_NAME, purchaseListener)
                .observeOn(schedulerProvider.ui())
                .doFinally { planSubscriptionView.hideProgress() }
                .subscribe(
                    {
                        // purchase successful
                    },
                    { error ->
                        when (error) {
                            is AlreadySubscribedException -> planSubscriptionView.showAlreadySubscribedError()
                            else -> planSubscriptionView.showSubscriptionFailedError {
                                // The retry passes no fromScreen, so the press it tracks has a
                                // null fromScreen.
                                onSubscribeClicked(skuId)
                            }
                        }
                    }
                )
        )
    }

    fun onSubscriptionSelected(skuId: String) {
        // Throws for an unknown SKU. postValue lets this be called from any thread.
        selectedTier.postValue(skuIdToTier(skuId))
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The host's activity result must be forwarded here so the helper receives the billing
        // flow's result.
        subscriptionPurchaseHelper.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Shows progress again on every call, including retries from the failure dialog.
     */
    private fun sendSubscriptionReceipt(receiptBody: ReceiptBody) {
        planSubscriptionView.showProgress()
        subscriptions.add(
            subscriptionPurchaseHelper.uploadReceipt(receiptBody)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnTerminate { planSubscriptionView.hideProgress() }
                .subscribe(
                    {
                        // The main activity opens only after the receipt upload has succeeded.
                        planSubscriptionView.goToMainActivity()
                    },
                    { error ->
                        showSubscriptionFailedDialog(receiptBody)
                        Timber.e("Error while reading SKU details for analytics. Was => ${error.message}", error)
                    }
                )
        )
    }

    fun onTierSelected(tier: Tier) {
        analyticsTracker.selectedSubscriptionTier(tier)
    }

    /**
     * Used both by the upload error path and by the helper. Its retry resends the same receipt
     * body through sendSubscriptionReceipt.
     */
    override fun showSubscriptionFailedDialog(receiptBody: ReceiptBody) {
        planSubscriptionView.showSubscriptionFailedError { sendSubscriptionReceipt(receiptBody) }
    }

    /**
     * Maps four SKUs, two per tier: "com.fenrenex.standard.yearly.2" gives STANDARD, and any other
     * string throws IllegalArgumentException.
     */
    fun skuIdToTier(skuId: String) = when (skuId) {
        "com.fenrenex.lossless.monthly.2" -> Tier.LOSSLESS
        "com.fenrenex.lossless.yearly.2" -> Tier.LOSSLESS
        "com.fenrenex.standard.yearly.2" -> Tier.STANDARD
        "com.fenrenex.standard.monthly.2" -> Tier.STANDARD
        else -> throw IllegalArgumentException("Unknown skuId: $skuId")
    }

    fun trackClosedSubscriptionScreen(reason: String, fromScreen: String? = null) {
        analyticsTracker.trackClosedSubscriptionScreen(reason, fromScreen)
    }

    fun onUserPressedFaq(faqId: Int, action: String) {
        analyticsTracker.pressedSubscriptionFaq(faqId, action)
    }

    /**
     * Implemented by the screen. The presenter calls these only after bindView has stored it.
     */
    interface View : Presenter.View {
        val analyticsReferrer: Referrer
        val subscriptionTypeName: String
        fun checkout(billing: Billing): ActivityCheckout?
        fun showProgress()
        fun hideProgress()
        /**
         * The lambda passed in is the retry action, either a new purchase attempt or a new receipt
         * upload.
         */
        fun showSubscriptionFailedError(onRetryClicked: () -> Unit)
        fun showAlreadySubscribedError()
        fun setSubscriptionDetails(subscriptionDetails: List<SubscriptionDetails>)
        fun goToMainActivity()
        fun showAsTrialAboutToExpire()
        fun showAsPremiumAboutToExpire()
        fun showAsNewUser()
        fun showAsCancelledPremium()

    }

    companion object {
        /**
         * Sent to the helper as the screen name for every purchase, whichever SKU is bought.
         */
        const val ANALYTICS_SCREEN_NAME = "Yearly Subscription Plan"
    }
}
