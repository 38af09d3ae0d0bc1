/*
 * Runs a one-month promotional subscription screen that offers two plans and passes every user
 * action to PromoOneMonthPresenter, which calls back through the View methods below. The order in
 * onCreate matters: the presenter is injected, bound to this activity and asked for prices, and
 * the start button stays disabled until the prices arrive. Selecting a plan card marks it selected
 * and changes the button label. The start button buys the SKU of whichever card is selected.
 * Declining, pressing back, a failed price load or an existing subscription all lead to
 * MainActivity.
 */
package com.fenrenex.app.subscriptions.promo1month

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.fenrenex.app.R
import com.fenrenex.app.core.di.view.createViewComponent
import com.fenrenex.app.features.main.MainActivity
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.util.showInfoToast

import javax.inject.Inject

import org.solovyev.android.checkout.ActivityCheckout
import org.solovyev.android.checkout.Billing
import org.solovyev.android.checkout.Checkout

class PromoOneMonthActivity : AppCompatActivity(), PromoOneMonthPresenter.View {

    @Inject
    lateinit var promoOneMonthPresenter: PromoOneMonthPresenter

    /**
     * Stays false unless the launching intent carries the "creating_account" extra; start() and
     * createIntent() add no extras.
     */
    private var creatingAnAccount = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        createViewComponent(this).inject(this)

        setContentView(R.layout.activity_99_cent_subscription_trial)

        // The presenter's view is lateinit, so binding has to happen before the price request
        // whose callbacks use it.
        promoOneMonthPresenter.bindView(this)

        promoOneMonthPresenter.getSubscriptionPrices()

        // Keeps the start button disabled until hideInitialProgress runs from the price callback,
        // so no purchase can start before prices are shown.
        showInitialProgress()

        if (intent.hasExtra("creating_account")) {
            creatingAnAccount = intent.getBooleanExtra("creating_account", false)
        }

        findViewById<View>(R.id.premium_view).setOnClickListener {

            findViewById<View>(R.id.standard_view).isSelected = false
            findViewById<View>(R.id.premium_view).isSelected = true

            findViewById<Button>(R.id.button_start_trial).text = getString(R.string.promo_one_month_subscribe_premium_plus_btn)
        }

        findViewById<View>(R.id.standard_view).setOnClickListener {

            findViewById<View>(R.id.premium_view).isSelected = false
            findViewById<View>(R.id.standard_view).isSelected = true

            findViewById<Button>(R.id.button_start_trial).text = getString(R.string.promo_one_month_subscribe_premium_btn)
        }

        // The SKU comes from the selection state, not from the button text. The premium card buys
        // the lossless SKU; any other state buys the standard SKU.
        findViewById<Button>(R.id.button_start_trial).setOnClickListener {

            if (findViewById<View>(R.id.premium_view).isSelected) {
                promoOneMonthPresenter.purchaseSubscription("com.fenrenex.lossless.promo.onemonth.monthly.2")
            } else {
                promoOneMonthPresenter.purchaseSubscription("com.fenrenex.standard.promo.monthly.2")
            }
        }

        findViewById<TextView>(R.id.later_tv).setOnClickListener {
            promoOneMonthPresenter.onDeclined()
        }

        // Selects the standard plan at start, so exactly one card is selected and the button has a
        // label before the first tap.
        findViewById<View>(R.id.standard_view).performClick()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling, so the decline is tracked and redirectToDiscover
        // still opens MainActivity.
        promoOneMonthPresenter.onDeclined()
    }

    override fun redirectToDiscover() {
        finish()
        // Starts MainActivity through its clear-task launcher, so this screen is not kept
        // underneath it.
        MainActivity.launchClearTask(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards billing results to the presenter, which passes them to the purchase helper to
        // complete a purchase flow.
        promoOneMonthPresenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Unbinding first disposes the presenter's pending requests before the activity is torn
        // down.
        promoOneMonthPresenter.unbindView()
        super.onDestroy()
    }

    /**
     * Lets the purchase helper, through the presenter, get a Checkout bound to this activity for
     * the billing flow.
     */
    override fun checkout(billing: Billing): ActivityCheckout = Checkout.forActivity(this, billing)

    override fun showInitialProgress() {
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        findViewById<Button>(R.id.button_start_trial).isEnabled = false
    }

    override fun hideInitialProgress() {
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.INVISIBLE
        findViewById<Button>(R.id.button_start_trial).isEnabled = true
    }

    override fun showAlreadySubscribedMessage() {
        showInfoToast(this, getString(R.string.error_already_subscribed))
    }

    override fun showSubscriptionPriceForStandard(introductoryPrice: String, fullPrice: String) {
        // Only the full price is shown for the standard plan.
        findViewById<TextView>(R.id.promo_one_month_standard_description).text = getString(R.string.promo_one_month_full_price_premium, fullPrice)
    }

    override fun showSubscriptionPriceForLossless(introductoryPrice: String, fullPrice: String) {
        // The screen title uses the lossless plan's introductory price.
        findViewById<TextView>(R.id.promo_one_month_title).text = getString(R.string.promo_one_month_title, introductoryPrice)
        findViewById<TextView>(R.id.promo_one_month_premium_description).text = getString(R.string.promo_one_month_full_price_premium, fullPrice)
    }

    override fun showProgress() {
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
    }

    override fun showSubscriptionFailedError() {
        showErrorToast(this, getString(R.string.error_generic))
    }

    override fun showSubscriptionSucceeded() {
        // Records the "subscribed" close reason before leaving for MainActivity.
        promoOneMonthPresenter.trackClosedSubscriptionScreen("subscribed")
        MainActivity.launchClearTask(this)
        showInfoToast(this, getString(R.string.subscription_success))
    }

    override fun showFetchPricingError() {
        showErrorToast(this, getString(R.string.error_generic))
    }

    override fun showError(error: RetrofitException) { /*Not do anything*/
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(createIntent(context))
        }

        fun createIntent(context: Context): Intent {
            return Intent(context, PromoOneMonthActivity::class.java)
        }
    }
}
