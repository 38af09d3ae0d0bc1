/*
 * Drives the subscription details screen. On bind it does two things: it follows the user stream
 * to show the plan name and the renewal or voucher end date, and it pairs the current Google Play
 * subscription with lossless access to pick an upgrade button, a downgrade button or no button.
 * The click handlers read the user or a yearly price once, then record analytics and open the
 * cancellation flow, the churn survey or a tier dialog. Every stream goes into one
 * CompositeDisposable, which unbindView disposes. bindView must run before any click handler,
 * because the handlers use the view it stores.
 */
package com.fenrenex.app.features.subscriptions

import com.fenrenex.app.common.data.model.FenrenexUser
import com.fenrenex.app.common.data.model.UserState
import com.fenrenex.app.common.data.model.endDateInMillis
import com.fenrenex.app.common.data.model.isOnFullVoucher
import com.fenrenex.app.common.data.repository.BillingRepository
import com.fenrenex.app.common.data.repository.GooglePlaySubscription
import com.fenrenex.app.common.data.repository.UserRepository
import com.fenrenex.app.common.data.repository.priceDividedByTwelve
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.core.player.ui.settings.LosslessAccess
import com.fenrenex.app.core.player.ui.settings.LosslessAccessHelper
import com.fenrenex.app.core.utils.MoneyFormatter
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.Presenter
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import timber.log.Timber
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

@PerView
class ActiveSubscriptionStatePresenter @Inject constructor(
    private val analyticsTracker: BaseAnalyticsTracker,
    private val billingRepository: BillingRepository,
    private val userRepository: UserRepository,
    private val schedulerProvider: BaseSchedulerProvider,
    private val losslessAccessHelper: LosslessAccessHelper,
    private val moneyFormatter: MoneyFormatter
) : Presenter<ActiveSubscriptionStatePresenter.View> {

    /**
     * Set only in bindView, so a click handler called before binding throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: View

    /**
     * Uses the default locale read when the presenter is built, so a later locale change does not
     * alter the date format.
     */
    private val dateFormatter = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault())

    /**
     * Once unbindView disposes this container, RxJava disposes anything added to it at once, so
     * later binds or clicks on this instance get no results.
     */
    private var subscriptions = CompositeDisposable()

    override fun bindView(view: View) {
        this.view = view
        subscriptions.add(
            userRepository.getUser()
                .compose(schedulerProvider.applyDefaultSchedulers())
                .subscribe({ user ->
                    val plan = getPlanString(user)
                    view.showPlanInfo(plan)
                    if (user.isOnFullVoucher()) {
                        // A full voucher with a discount end date shows that date. A full voucher
                        // without an end date is shown as lifetime.
                        if (user.stripeDiscount?.endDate != null) {
                            val unformattedDate = user.stripeDiscount.endDateInMillis()
                            val formattedDate = dateFormatter.format(unformattedDate)
                            view.showRenewalInfoFullVoucher(formattedDate)
                        } else {
                            view.showRenewalInfoFullVoucherLifetime()
                        }
                    } else {
                        // Users without a full voucher get the renewal date from the view, not
                        // from the user model.
                        view.showRenewalInfo(dateFormatter.format(view.getPlanEndDate()))
                    }
                }) { error -> Timber.e(error, "Error while fetching user") }
        )

        // combineLatest emits only after both sources have emitted at least once, then again
        // whenever either one changes. The button state therefore follows the newest pair.
        subscriptions.add(
            Observable.combineLatest(
                billingRepository.getCurrentGoogleSubscription(),
                losslessAccessHelper.getLosslessAccess().toObservable(),
                BiFunction<GooglePlaySubscription, LosslessAccess, Pair<GooglePlaySubscription, LosslessAccess>> { t1, t2 -> Pair(t1, t2) })
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ (googleSubscription, access) ->
                    if (googleSubscription.isChangeable) {
                        // Users who already have lossless access are offered a downgrade, and all
                        // others an upgrade. A subscription that is not changeable hides the
                        // button whatever the access is.
                        if (access is LosslessAccess.HasAccess) {
                            view.showDowngradeButton()
                        } else {
                            view.showUpgradeButton()
                        }
                    } else {
                        view.hideUpgradeDowngradeButton()
                    }
                }, { error ->
                    view.hideUpgradeDowngradeButton()
                    Timber.e(error, "Error while fetching lossless access.")
                })
        )
    }

    override fun unbindView() {
        // Cancels the user stream, the combined stream and any pending click lookups together.
        subscriptions.dispose()
    }

    /**
     * take(1) reads the current user once, so later user updates do not repeat the tracking or the
     * flow. Errors are logged.
     */
    fun onCancelClicked() {
        subscriptions.add(
            userRepository.getUser()
                .take(1)
                .subscribe({ user ->
                    analyticsTracker.trackPressedCancelSubscription(
                        view.getSubscriptionTypeName(),
                        user.stripeDiscount?.couponId
                    )
                    // Full-voucher users go to a dedicated cancellation flow that receives the
                    // plan name. Everyone else sees the churn survey.
                    if (user.isOnFullVoucher()) {
                        view.startCancellationFlowForFullVoucher(getPlanString(user))
                    } else {
                        view.showChurnSurvey()
                    }

                }) { error -> Timber.e(error, "Error while fetching user") }
        )
    }

    /**
     * firstOrError takes the first price emitted. If the stream completes empty, this ends in a
     * NoSuchElementException, which only gets logged.
     */
    fun onUpgradeClicked() {
        subscriptions.add(
            billingRepository.getPrice("com.fenrenex.lossless.yearly.2")
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .firstOrError()
                .subscribe({
                    val price = it
                    // Turns the yearly price into a per-month string for the dialog text.
                    val pricePerMonth = priceDividedByTwelve(price, moneyFormatter)
                    analyticsTracker.viewedUpgradeTierDialogFromSubscriptionDetails()

                    // The lambda runs only when the user confirms in the dialog. It records the
                    // click and then opens the FAQ page.
                    view.showUpgradeDialog(pricePerMonth) {
                        analyticsTracker.clickedUpgradeTierFromSubscriptionDetails()
                        view.sendToUpgradeDowngradeFaqPage()
                    }
                }, { Timber.e(it, "An error occurred when obtaining user info and subscription state") }))
    }

    /**
     * Mirrors onUpgradeClicked, but uses the standard yearly product and the downgrade analytics
     * events.
     */
    fun onDowngradeClicked() {
        subscriptions.add(
            billingRepository.getPrice("com.fenrenex.standard.yearly.2")
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .firstOrError()
                .subscribe({
                    val price = it
                    val pricePerMonth = priceDividedByTwelve(price, moneyFormatter)
                    analyticsTracker.viewedDowngradeTierDialogFromSubscriptionDetails()

                    view.showDowngradeDialog(pricePerMonth) {
                        analyticsTracker.clickedDowngradeTierFromSubscriptionDetails()
                        view.sendToUpgradeDowngradeFaqPage()
                    }
                }, { Timber.e(it, "An error occurred when obtaining user info and subscription state") }))
    }

    /**
     * Only the Subscribed state carries a plan name. Every other state yields an empty string,
     * which is then passed to showPlanInfo and to the voucher cancellation flow.
     */
    private fun getPlanString(user: FenrenexUser): String {
        return when (val userState = user.state) {
            is UserState.Subscribed -> {
                userState.planDisplayName
            }
            else -> {
                ""
            }
        }
    }

    /**
     * getPlanEndDate and getSubscriptionTypeName are values the presenter reads from the screen.
     * The other methods are display commands it sends.
     */
    interface View : Presenter.View {
        fun showPlanInfo(plan: String)
        fun showRenewalInfo(renewalDate: String)
        fun showRenewalInfoFullVoucher(endDate: String)
        fun showRenewalInfoFullVoucherLifetime()
        fun startCancellationFlowForFullVoucher(plan: String)
        fun showChurnSurvey()
        fun getPlanEndDate(): Date
        fun getSubscriptionTypeName(): String
        fun showDowngradeButton()
        fun showUpgradeButton()
        fun hideUpgradeDowngradeButton()
        fun showDowngradeDialog(price: String, onUpgradeRequested: () -> Unit)
        fun showUpgradeDialog(price: String, onUpgradeRequested: () -> Unit)
        fun sendToUpgradeDowngradeFaqPage()
    }
}
