/*
 * Drives the active-subscription screen. attachView stores the view and opens two long-lived
 * streams. One renders the plan name and a date line from each user update. The other pairs the
 * store subscription with the lossless price state to choose between the cancel, upgrade and
 * unsubscribed layouts. subscribeUser, loadMonthlyPrice and loadPremiumPrice each take a single
 * value and pass it to a handler that logs analytics and updates the view. All subscriptions go
 * into one CompositeDisposable, and every handler reads the lateinit view, so attachView must run
 * before any other public call.
 */
package com.fenrenex.feature.subscription.activesubscription

import app.device.AnalyticsTracker
import app.premium.dialogs.LosslessPriceUseCase
import app.premium.dialogs.PriceState
import app.base.RetrofitErrorCallback
import app.pricing.formatPrice
import app.user.UserRepository
import billing2.BillingRepository
import com.fenrenex.billing.domain.models.Price
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.core.util.MoneyFormatter
import com.fenrenex.models.billing.GooglePlaySubscription
import com.fenrenex.models.billing.Tier
import com.fenrenex.models.domain.FenrenexUser
import com.fenrenex.models.domain.UserState
import com.fenrenex.models.domain.endDateInMillis
import com.fenrenex.models.domain.isOnFullVoucher
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import java.text.DateFormat
import java.util.Date
import java.util.Locale

class ActiveSubscriptionPresenter(
    private val analyticsTracker: AnalyticsTracker,
    private val billingRepository: BillingRepository,
    private val userRepository: UserRepository,
    private val schedulerProvider: BaseSchedulerProvider,
    private val losslessAccessHelper: LosslessPriceUseCase,
    private val moneyFormatter: MoneyFormatter
) {

    /**
     * Long-style date formatter for the locale in effect when the presenter is built; later locale
     * changes are not picked up.
     */
    private val dateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault())
    /**
     * Set by attachView; a handler that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: ActiveSubscriptionView
    /**
     * Holds every subscription opened by the public methods.
     */
    private val disposables = CompositeDisposable()

    fun attachView(view: ActiveSubscriptionView) {
        this.view = view

        val userDisposable =
            userRepository.observeUser()
                .compose(schedulerProvider.applyDefaultSchedulers())
                .subscribe(
                    { onUserWithView(view, it) },
                    { this.logUserError(it) }
                )

        disposables.add(userDisposable)

        // combineLatest emits only after both sources have produced a value. The lossless lookup
        // yields a single value, so each later subscription emission is paired with that same
        // PriceState. An error from either source ends the stream through onLosslessError.
        val subscriptionDisposable =
            Observable.combineLatest(
                billingRepository.getSubscriptionStream(),
                losslessAccessHelper.execute().toObservable(),
                { subscription: GooglePlaySubscription, losslessAccess: PriceState ->
                    Pair(
                        subscription,
                        losslessAccess
                    )
                }
            ).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onSubscriptionPair(view, it) },
                    { onLosslessError(view, it) }
                )

        disposables.add(subscriptionDisposable)
    }

    fun subscribeUser() {
        val userDisposable = userRepository.observeUser()
        // take(1) completes after the first user, so the voucher check and analytics run once per
        // call. No schedulers are applied here, so the handler runs on whatever thread the
        // repository emits on.
        val userConnectable = userDisposable.take(1)

        // Failures go to ignoreUserError, which neither logs them nor changes the view.
        val disposable =
            userConnectable.subscribe(
                { onUserLoaded(it) },
                { ignoreUserError(it) }
            )

        disposables.add(disposable)
    }

    fun loadMonthlyPrice() {
        // firstOrError reduces the price stream to one value; if the stream completes without
        // emitting, a NoSuchElementException reaches logMonthlyError and the view is left
        // unchanged.
        val monthlyDisposable = billingRepository.getProductPrice("com.fenrenex.standard.monthly.2")
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .firstOrError()
            .subscribe(
                { onMonthlyPrice(it) },
                { logMonthlyError(it) }
            )
        disposables.add(monthlyDisposable)
    }

    fun loadPremiumPrice() {
        // Same one-shot lookup as loadMonthlyPrice, but for the premium tier's default product id;
        // the raw priceString is shown without formatting.
        val disposable = billingRepository.getProductPrice(Tier.PREMIUM_AUDIO_MONTHLY.defaultProductId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .firstOrError()
            .subscribe(
                { onPremiumPrice(it) },
                { logPremiumError(it) }
            )
        disposables.add(disposable)
    }

    private fun logUserError(throwable: Throwable) {
        Timber.d(throwable, "Error while fetching user")
    }

    /**
     * Decision table: changeable and Included shows showCancelable, changeable with any other
     * PriceState shows showUpgrade, and not changeable shows showUnsubscribed.
     */
    private fun onSubscriptionPair(
        view: ActiveSubscriptionView,
        pair: Pair<GooglePlaySubscription, PriceState>
    ) {
        val subscription = pair.first
        val priceState = pair.second
        if (subscription.isChangeable) {
            if (priceState is PriceState.Included) view.showCancelable() else view.showUpgrade()
        } else {
            view.showUnsubscribed()
        }
    }

    /**
     * Any failure in the combined stream, including one from the subscription source, falls back
     * to the unsubscribed layout.
     */
    private fun onLosslessError(view: ActiveSubscriptionView, throwable: Throwable) {
        view.showUnsubscribed()
        Timber.d(throwable, "Error while fetching lossless access.")
    }

    /**
     * A user in any state other than Subscribed gets an empty name rather than null.
     */
    private fun planDisplayName(user: FenrenexUser) = (user.state as? UserState.Subscribed)?.planDisplayName.orEmpty()

    private fun onUserWithView(view: ActiveSubscriptionView, user: FenrenexUser) {
        view.showPlanName(planDisplayName(user))

        // Full-voucher users see when the discount ends, or a no-end message if the discount or
        // its end date is null; all other users see a renewal line.
        if (user.isOnFullVoucher()) {
            if (user.stripeDiscount?.endDate != null) {
                // The check above ensures stripeDiscount was non-null when it was read, so the !!
                // does not throw on this path.
                val endDate = dateFormat.format(user.stripeDiscount!!.endDateInMillis())
                view.showDiscountEnd(endDate)
            } else {
                view.showNoDiscountEnd()
            }
        } else {
            // The renewal line is formatted from the view's getNowDate value, not from any field
            // of the user.
            val renewalDate = dateFormat.format(view.getNowDate())
            view.showRenewalDate(renewalDate)
        }
    }

    private fun onUserLoaded(user: FenrenexUser) {
        // Tracks the cancel press with the plan name the view currently shows and the coupon id,
        // which is null when the user has no discount.
        analyticsTracker.trackCancelSubscriptionPressed(view.viewPlanName, user.stripeDiscount?.couponId)

        if (user.isOnFullVoucher()) {
            view.showFullVoucher(planDisplayName(user))
        } else {
            view.showNoVoucher()
        }
    }

    private fun logMonthlyError(error: Throwable) {
        Timber.d(error, "An error occurred when obtaining user info and subscription state")
    }

    private fun onMonthlyPrice(price: Price) {
        val formattedPrice = price.formatPrice(moneyFormatter)
        analyticsTracker.trackDowngradeTierDialogViewed()
        // The view calls this callback, which runs onMonthlyPriceAction.
        view.showPriceWithRetry(formattedPrice) { onMonthlyPriceAction() }
    }

    /**
     * Records the downgrade click, then asks the view to show its price error state.
     */
    private fun onMonthlyPriceAction() {
        analyticsTracker.trackDowngradeTierClicked()
        view.showPriceError()
    }

    private fun onPremiumPrice(price: Price) {
        analyticsTracker.trackUpgradeTierDialogViewed()
        // Triggering the price action tracks the upgrade click and then calls showPremiumAction.
        view.showPriceAction(price.priceString) { onPremiumAction() }
    }

    private fun onPremiumAction() {
        analyticsTracker.trackUpgradeTierClicked()
        view.showPremiumAction()
    }

    private fun logPremiumError(error: Throwable) {
        Timber.d(error, "An error occurred when obtaining user info and subscription state")
    }

    private fun ignoreUserError(throwable: Throwable) {}


    /**
     * Callbacks the presenter uses to render the screen. viewPlanName is read back only for
     * analytics, and getNowDate supplies the date for the renewal line.
     */
    interface ActiveSubscriptionView : RetrofitErrorCallback {
        fun showRenewalDate(renewalDate: String)
        fun showNoDiscountEnd()
        fun showDiscountEnd(discountEnd: String)
        fun showUpgrade()
        fun showCancelable()
        fun showUnsubscribed()
        fun showPriceError()
        fun showPriceWithRetry(price: String, onAction: () -> Unit)
        fun getNowDate(): Date
        val viewPlanName: String
        fun showFullVoucher(planName: String)
        fun showNoVoucher()
        fun showPremiumAction()
        fun showPriceAction(price: String, onAction: () -> Unit)
        fun showPlanName(planName: String?)
    }
}
