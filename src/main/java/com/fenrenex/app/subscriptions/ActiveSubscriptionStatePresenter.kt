/*
 * Drives the details screen for an active subscription. Binding formats the plan end date for the
 * renewal text, then combines the current Google Play subscription with lossless access to offer
 * an upgrade button, a downgrade button or neither. An upgrade or downgrade click looks up a
 * yearly product price and shows a dialog with the figure from priceDividedByTwelve. Confirming
 * the dialog opens the FAQ page. Every stream is held in one CompositeDisposable that unbindView
 * disposes, and bindView must run first because all later work reads the lateinit view.
 */
package com.fenrenex.app.subscriptions

import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.model.BillingRepository
import com.fenrenex.app.model.GooglePlaySubscription
import com.fenrenex.app.model.priceDividedByTwelve
import com.fenrenex.app.player.ui.settings.LosslessAccess
import com.fenrenex.app.player.ui.settings.LosslessAccessHelper
import com.fenrenex.app.util.MoneyFormatter
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction

import java.text.DateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import timber.log.Timber

@PerView
class ActiveSubscriptionStatePresenter @Inject constructor(
    private val analyticsTracker: BaseAnalyticsTracker,
    private val billingRepository: BillingRepository,
    private val schedulerProvider: BaseSchedulerProvider,
    private val losslessAccessHelper: LosslessAccessHelper,
    private val moneyFormatter: MoneyFormatter
) : Presenter<ActiveSubscriptionStatePresenter.View> {

    /**
     * Set only in bindView, so calling a click handler before binding throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: View

    /**
     * Built once per presenter with the LONG style of the locale current at construction, so a
     * later locale change is not picked up.
     */
    private val dateFormatter: DateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault())

    /**
     * dispose, unlike clear, leaves this composite disposed, so anything added after unbindView is
     * disposed at once.
     */
    private var subscriptions: CompositeDisposable = CompositeDisposable()

    override fun bindView(view: View) {
        this.view = view

        val renewalDate = dateFormatter.format(view.planEndDate)
        view.showRenewalInfo(renewalDate)

        // combineLatest emits nothing until both sources have emitted, then emits again whenever
        // either changes. Work runs on the io scheduler, and the view is updated on the ui
        // scheduler.
        subscriptions.add(
            Observable.combineLatest(
                billingRepository.getCurrentGoogleSubscription(),
                losslessAccessHelper.losslessAccess.toObservable(),
                BiFunction<GooglePlaySubscription, LosslessAccess, Pair<GooglePlaySubscription, LosslessAccess>>
                { subscription, access -> Pair(subscription, access) })
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    val googleSubscription = it.first
                    val losslessAccess = it.second
                    // Changeable with lossless access shows downgrade, changeable without it shows
                    // upgrade, and not changeable hides the button.
                    if (googleSubscription.isChangeable()) {
                        if (losslessAccess is LosslessAccess.HasAccess) {
                            view.showDowngradeButton()
                        } else {
                            view.showUpgradeButton()
                        }
                    } else {
                        view.hideUpgradeDowngradeButton()
                    }
                }, {
                    // An error from either source ends the combined stream, so the button stays
                    // hidden with no further updates until the next bind.
                    view.hideUpgradeDowngradeButton()
                    Timber.e(it, "Error while fetching lossless access.")
                })
        )
    }

    override fun unbindView() {
        subscriptions.dispose()
    }

    fun onCancelClicked() {
        analyticsTracker.trackPressedCancelSubscription(view.subscriptionTypeName)
        view.showChurnSurvey()
    }

    fun onUpgradeClicked() {
        // firstOrError keeps only the first price and turns an empty completion into an error,
        // which the handler below logs without showing a dialog.
        val subscription = billingRepository
            .getPrice("com.fenrenex.lossless.yearly.2")
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .firstOrError()
            .subscribe({ price ->
                val dividedPrice = price.priceDividedByTwelve(moneyFormatter)
                analyticsTracker.viewedUpgradeTierDialogFromSubscriptionDetails()
                // The lambda runs only if the user confirms, and only then is the click event
                // tracked.
                view.showUpgradeDialog(dividedPrice) {
                    analyticsTracker.clickedUpgradeTierFromSubscriptionDetails()
                    view.sendToUpgradeDowngradeFaqPage()
                }
            }) {
                Timber.e(it, "An error occurred when obtaining user info and subscription state")
            }
        // Each click adds a new lookup, and all of them are cancelled together by unbindView.
        subscriptions.add(subscription)
    }

    fun onDowngradeClicked() {
        val subscription = billingRepository
            .getPrice("com.fenrenex.standard.yearly.2")
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .firstOrError()
            .subscribe({ price ->
                val dividedPrice = price.priceDividedByTwelve(moneyFormatter)
                analyticsTracker.viewedDowngradeTierDialogFromSubscriptionDetails()
                view.showDowngradeDialog(dividedPrice) {
                    analyticsTracker.clickedDowngradeTierFromSubscriptionDetails()
                    view.sendToUpgradeDowngradeFaqPage()
                }
            }) {
                Timber.e(it, "An error occurred when obtaining user info and subscription state")
            }

        subscriptions.add(subscription)
    }

    interface View : Presenter.View {
        val planEndDate: Date

        val subscriptionTypeName: String

        fun showRenewalInfo(renewalDate: String)

        fun showChurnSurvey()

        fun showUpgradeDialog(price: String, onUpgradeRequested: () -> Unit)

        fun sendToUpgradeDowngradeFaqPage()

        fun showDowngradeDialog(price: String, onUpgradeRequested: () -> Unit)

        fun showUpgradeButton()

        fun showDowngradeButton()

        fun hideUpgradeDowngradeButton()
    }
}
