/*
 * Drives the subscription screen: it loads the user's state and the store prices, turns them into
 * SubscriptionDetails for the bound View, and runs the purchase. bindView must come first, because
 * it stores the View that later callbacks use and it starts both loads. A purchase goes through
 * SubscriptionPurchaseHelper. Its success reaches purchaseListener, which uploads the receipt and
 * then reads feature flags to decide on the lossless gift. All Rx work sits in one
 * CompositeDisposable that unbindView clears.
 */
package com.fenrenex.app.features.subscriptions

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.fenrenex.app.common.data.featureflags.data.FeatureFlags
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.common.data.model.FenrenexUser
import com.fenrenex.app.common.data.model.UserState
import com.fenrenex.app.common.data.model.plusDays
import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.app.common.data.remoteconfig.TRIAL_OPT_OUT_DAYS
import com.fenrenex.app.common.data.repository.BillingRepository
import com.fenrenex.app.common.data.repository.Price
import com.fenrenex.app.common.data.repository.UserRepository
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.core.player.settings.StreamQuality
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.Presenter
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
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
 * If no entry has the tier, the !! throws a NullPointerException instead of returning null, so
 * callers must only ask for tiers the list holds.
 */
fun List<SubscriptionDetails>.getByTier(tier: Tier): SubscriptionDetails = firstOrNull { it.tier == tier }!!

@PerView
public class SubscriptionPresenter @Inject constructor(
    private val analyticsTracker: BaseAnalyticsTracker,
    private val schedulerProvider: BaseSchedulerProvider,
    private val subscriptionPurchaseHelper: SubscriptionPurchaseHelper,
    private val userRepository: UserRepository,
    private val featureFlags: FeatureFlagsRepository,
    private val billingRepository: BillingRepository,
    private val preferencesManager: PreferencesManager
) : Presenter<SubscriptionPresenter.View>, SubscriptionPurchaseHelper.Presenter {

    public interface View : Presenter.View {
        public val analyticsReferrer: Referrer
        public val subscriptionTypeName: String
        public fun setSubscriptionDetails(subscriptionDetails: List<SubscriptionDetails>)
        public fun showProgress()
        public fun hideProgress()
        public fun onSubscriptionSucceeded(losslessAsGift: Boolean)
        public fun showSubscriptionFailedError(onRetryClicked: () -> Unit)
        public fun showAlreadySubscribedError()
        public fun checkout(billing: Billing): ActivityCheckout

        // TODO: Cleanup UI dependencies within presenter
        public fun showAsNewUser()
        public fun showAsTrialAboutToExpire()
        public fun showAsPremiumAboutToExpire()
        public fun showAsCancelledPremium()
    }

    /**
     * Set when the purchase stream is subscribed. It is cleared by either purchaseListener
     * callback or by the purchase stream's error handler. While it is true,
     * onSubscribeClicked(tier) does nothing.
     */
    private var purchaseFlowRunning: Boolean = false

    private val subscriptions: CompositeDisposable = CompositeDisposable()

    /**
     * Used both as the initial selection and in the lossless-gift check when no tier has been
     * picked.
     */
    private val defaultTier = Tier.STANDARD
    private val dateFormatter = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault())
    public var subscriptionScreenDetails: MutableLiveData<List<SubscriptionDetails>> = MutableLiveData()
    /**
     * Filled with defaultTier on the first price load if still empty, and changed by
     * onSubscriptionSelected. Both use postValue, so the value is applied later on the main
     * thread.
     */
    public var selectedTier: MutableLiveData<Tier> = MutableLiveData()

    /**
     * The view is stored first because the loads started at the end call back into it. The two
     * SKUs requested are the monthly standard and monthly lossless products.
     */
    override fun bindView(planSubscriptionView: View) {
        this.planSubscriptionView = planSubscriptionView
        subscriptionPurchaseHelper.bindPresenter(this)
        analyticsTracker.visitedSubscriptionPage(planSubscriptionView.analyticsReferrer.analyticsTriggerName)
        getAndUpdateUserStateAndPrice(
            "com.fenrenex.standard.monthly.2",
            "com.fenrenex.lossless.monthly.2"
        )
    }

    private fun getAndUpdateUserStateAndPrice(vararg skuId: String) {
        // cache() lets both subscriptions below share one upstream subscription to the user
        // stream, replaying its items to the second instead of reading the user twice.
        val user = userRepository.user.cache()

        subscriptions.add(
            user
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ user ->
                    when (val state = user.state) {
                        is UserState.Free -> {
                            // A free user still offered the opt-out trial is shown as new, and any
                            // other free user as a cancelled premium one.
                            if (state.shouldBeOfferedOptOutTrial) {
                                planSubscriptionView.showAsNewUser()
                            } else {
                                planSubscriptionView.showAsCancelledPremium()
                            }
                        }
                        is UserState.TrialOptIn -> planSubscriptionView.showAsTrialAboutToExpire()
                        is UserState.Subscribed -> planSubscriptionView.showAsPremiumAboutToExpire()
                    }
                }, { error -> Timber.e(error, "Error while reading user state") })
        )

        // combineLatest emits only once both the user and the prices have arrived, then again when
        // either changes. distinctUntilChanged drops a pair equal to the previous one, so
        // identical data does not rebuild the view.
        subscriptions.add(
            Observable.combineLatest(
                user.subscribeOn(schedulerProvider.io()),
                billingRepository.getPrices(*skuId).subscribeOn(schedulerProvider.io()),
                { user: FenrenexUser, prices: List<Price> -> Pair(user, prices) })
                .distinctUntilChanged()
                .observeOn(schedulerProvider.ui())
                .subscribe({ (user, prices) ->
                    val details = prices.map { price ->
                        val tier = skuIdToTier(skuId = price.skuId)
                        val prettyPrice = price.priceString
                        // Today moved forward by TRIAL_OPT_OUT_DAYS through plusDays. It is the
                        // same for every price and used only in the trial branches below.
                        val prettyTrialExpirationDate = dateFormatter.format(
                            Date().plusDays(
                                TRIAL_OPT_OUT_DAYS
                            )
                        )
                        // E.g. com.fenrenex.lossless.monthly.2 gives true and the standard monthly
                        // SKU false. An unknown SKU makes skuIdToTier throw above, ending this
                        // stream in the error handler.
                        val losslessAvailable = (tier == Tier.LOSSLESS)

                        // Only the trial cases carry the trial end date: a free user offered the
                        // opt-out trial, or a user already in the trial.
                        when (val state = user.state) {
                            is UserState.Free -> {
                                if (state.shouldBeOfferedOptOutTrial) {
                                    SubscriptionDetails(
                                        trialEndDate = prettyTrialExpirationDate,
                                        isTrialEligible = true,
                                        isLosslessAvailable = losslessAvailable,
                                        startingPrice = prettyPrice,
                                        afterTrialPrice = price.priceString,
                                        tier = tier,
                                        price = price
                                    )
                                } else {
                                    SubscriptionDetails(
                                        isTrialEligible = false,
                                        isLosslessAvailable = losslessAvailable,
                                        startingPrice = prettyPrice,
                                        afterTrialPrice = price.priceString,
                                        tier = tier,
                                        price = price
                                    )
                                }
                            }
                            is UserState.TrialOptIn -> SubscriptionDetails(
                                trialEndDate = prettyTrialExpirationDate,
                                isTrialEligible = true,
                                isLosslessAvailable = losslessAvailable,
                                startingPrice = prettyPrice,
                                afterTrialPrice = price.priceString,
                                tier = tier,
                                price = price
                            )
                            is UserState.Subscribed -> SubscriptionDetails(
                                isTrialEligible = false,
                                isLosslessAvailable = losslessAvailable,
                                startingPrice = prettyPrice,
                                afterTrialPrice = price.priceString,
                                tier = tier,
                                price = price
                            )
                        }
                    }

                    planSubscriptionView.setSubscriptionDetails(details)
                    // setValue must run on the main thread, which the observeOn(ui) above is
                    // relied on to provide.
                    subscriptionScreenDetails.value = details
                    // Only the first load sets the default, so a later price update does not undo
                    // a tier the user picked.
                    if (selectedTier.value == null) {
                        selectedTier.postValue(defaultTier)
                    }
                }, { error -> Timber.e(error, "Error while fetching subscription priceString") })
        )
    }

    /**
     * The helper stays bound until unbindPresenter, and the view reference is kept.
     */
    override fun unbindView() {
        subscriptions.clear()
    }

    override fun checkout(billing: Billing): ActivityCheckout {
        return planSubscriptionView.checkout(billing)
    }

    public fun unbindPresenter() {
        subscriptionPurchaseHelper.unbindPresenter()
    }

    /**
     * The retry from the failure dialog calls the private overload directly. So it skips this
     * check and passes no fromScreen.
     */
    public fun onSubscribeClicked(tier: Tier, fromScreen: String? = null) {
        // guard to prevent double entry
        if (purchaseFlowRunning) {
            return
        }
        val skuId = tier.toDefaultSkuId()
        onSubscribeClicked(skuId, fromScreen)
    }

    /**
     * Progress is shown here and hidden by doFinally whether the stream completes, fails or is
     * disposed.
     */
    private fun onSubscribeClicked(skuId: String, fromScreen: String? = null) {
        planSubscriptionView.showProgress()

        analyticsTracker.trackPressedSubscribe(skuId, fromScreen)

        // The success callback is empty. Purchase success is handled by purchaseListener, which is
        // handed to the helper here.
        subscriptions.add(
            subscriptionPurchaseHelper
                .purchaseSubscription(skuId, ANALYTICS_SCREEN_NAME, purchaseListener)
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { purchaseFlowRunning = true }
                .doFinally { planSubscriptionView.hideProgress() }
                .subscribe(
                    {
                        // doesn't return anything
                    },
                    { throwable ->
                        if (throwable is AlreadySubscribedException) {
                            planSubscriptionView.showAlreadySubscribedError()
                        } else {
                            // Any failure other than AlreadySubscribedException offers a retry of
                            // the same SKU.
                            planSubscriptionView.showSubscriptionFailedError {
                                onSubscribeClicked(skuId)
                            }
                        }

                        // Cleared after the dialog is shown, so a retry press can start a new
                        // flow.
                        purchaseFlowRunning = false
                    }
                )
        )
    }

    /**
     * An unknown SKU makes skuIdToTier throw before anything is posted.
     */
    public fun onSubscriptionSelected(skuId: String) {
        selectedTier.postValue(skuIdToTier(skuId))
    }

    private val purchaseListener = object : EmptyRequestListener<Purchase>() {
        override fun onSuccess(result: Purchase) {
            super.onSuccess(result)
            purchaseFlowRunning = false

            analyticsTracker.trackFinishedGooglePurchase(result.sku, result.orderId)

            // Each quality setting is checked on its own. E.g. Lossless streaming with High
            // downloads rewrites only the streaming one. A SKU outside the four known ones throws
            // here.
            if (skuIdToTier(result.sku) == Tier.STANDARD) {
                // standard tier purchased: reset any lossless quality settings
                if (preferencesManager.getStreamQuality() == StreamQuality.Lossless) {
                    preferencesManager.saveStreamQuality(StreamQuality.High)
                }
                if (preferencesManager.getDownloadQuality() == StreamQuality.Lossless) {
                    preferencesManager.saveDownloadQuality(StreamQuality.High)
                }
            }

            // The receipt built from the purchase goes to sendSubscriptionReceipt, which reports
            // the final outcome to the view.
            return sendSubscriptionReceipt(getReceiptBody(result))
        }

        override fun onError(response: Int, e: Exception) {
            super.onError(response, e)
            purchaseFlowRunning = false
        }
    }

    public fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        subscriptionPurchaseHelper.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Feature flags are fetched only after the upload finishes. An error in either step hides
     * progress and opens the failure dialog. Its retry calls this method again with the same
     * receipt, for as long as the user keeps retrying.
     */
    private fun sendSubscriptionReceipt(receiptBody: ReceiptBody) {
        planSubscriptionView.showProgress()

        subscriptions.add(
            subscriptionPurchaseHelper
                .uploadReceipt(receiptBody)
                .andThen(featureFlags.get())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ features: FeatureFlags ->
                    planSubscriptionView.hideProgress()
                    planSubscriptionView.onSubscriptionSucceeded(shouldGetLosslessAsGift(features))
                }, { error ->
                    planSubscriptionView.hideProgress()
                    showSubscriptionFailedDialog(receiptBody)
                    Timber.e("Error while reading SKU details for analytics. Was => ${error.message}", error)
                })
        )
    }

    private fun shouldGetLosslessAsGift(features: FeatureFlags): Boolean {
        // E.g. with no tier selected, the default STANDARD counts and the flag decides. With
        // LOSSLESS selected, the result is false whatever the flag says.
        return (selectedTier.value ?: defaultTier) == Tier.STANDARD && features.isLosslessAsGift
    }

    /**
     * Also part of the helper's presenter contract, so the helper can trigger the same
     * receipt-retry dialog.
     */
    override fun showSubscriptionFailedDialog(receiptBody: ReceiptBody) {
        planSubscriptionView.showSubscriptionFailedError {
            sendSubscriptionReceipt(receiptBody)
        }
    }

    /**
     * Two SKUs per tier. E.g. com.fenrenex.standard.yearly.2 gives STANDARD, and any other string
     * throws IllegalArgumentException.
     */
    public fun skuIdToTier(skuId: String): Tier {
        return when (skuId) {
            "com.fenrenex.standard.yearly.2", "com.fenrenex.standard.monthly.2" -> Tier.STANDARD
            "com.fenrenex.lossless.yearly.2", "com.fenrenex.lossless.monthly.2" -> Tier.LOSSLESS
            else -> throw IllegalArgumentException("Unknown skuId: $skuId")
        }
    }

    public fun trackClosedSubscriptionScreen(
        reason: String,
        fromScreen: String? = null,
        losslessAsGift: Boolean? = null
    ) {
        analyticsTracker.trackClosedSubscriptionScreen(reason, fromScreen, losslessAsGift)
    }

    public fun onUserPressedFaq(faqId: Int, action: String) {
        analyticsTracker.pressedSubscriptionFaq(faqId, action)
    }

    public companion object {
        /**
         * Screen name handed to the helper with every purchase request.
         */
        public const val ANALYTICS_SCREEN_NAME: String = "Yearly Subscription Plan"
    }

    /**
     * Assigned in bindView. Any earlier call that reaches the view throws
     * UninitializedPropertyAccessException, and unbindView does not reset it.
     */
    private lateinit var planSubscriptionView: View
}
