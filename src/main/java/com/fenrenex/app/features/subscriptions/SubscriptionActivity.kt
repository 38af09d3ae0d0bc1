/*
 * Runs a paged subscription offer screen whose pages come from four step descriptions passed to a
 * ViewPager2 adapter, and acts as the view for SubscriptionPresenter. The presenter is injected
 * and bound in onCreate and released in onDestroy. User actions (subscribe, skip, back) go to the
 * presenter along with the name of the page showing at the time, so tracking knows where the user
 * left. The presenter calls back through the View methods to toggle progress, show errors, open
 * billing checkout and report success.
 */
package com.fenrenex.app.features.subscriptions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2

import com.fenrenex.app.R
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.core.di.view.createViewComponent
import com.fenrenex.app.features.main.MainActivity
import com.fenrenex.app.features.subscriptions.steps.SubscriptionStepInfo
import com.fenrenex.app.features.subscriptions.steps.ViewPagerFragmentAdapter

import javax.inject.Inject

import org.solovyev.android.checkout.ActivityCheckout
import org.solovyev.android.checkout.Billing
import org.solovyev.android.checkout.Checkout

class SubscriptionActivity : AppCompatActivity(), SubscriptionPresenter.View {

    @Inject lateinit var subscriptionPresenter: SubscriptionPresenter

    override fun getSubscriptionTypeName(): String {
        TODO("Intentionally left unimplemented")
    }
    /**
     * Set from the "creating_account" extra; when true, leaving the screen opens MainActivity in a
     * new task.
     */
    private var creatingAnAccount: Boolean = false
    /**
     * Holds the step list; its order decides page positions and the step names that
     * getCurrentStepName reports.
     */
    lateinit var stepAdapter: ViewPagerFragmentAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createViewComponent().inject(this)

        setContentView(R.layout.activity_subscription)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

        subscriptionPresenter.bindView(this)

        // The hasExtra check keeps the default false when the launcher did not pass the flag.
        if (intent.hasExtra("creating_account"))
            creatingAnAccount = intent.getBooleanExtra("creating_account", false)

        // The presenter is handed to the adapter so the step pages can act on the same presenter
        // as this activity.
        stepAdapter = ViewPagerFragmentAdapter(supportFragmentManager, lifecycle, subscriptionPresenter)
        stepAdapter.setSteps(
            arrayListOf(
                SubscriptionStepInfo(
                    layout = R.layout.subscription_step_a_1,
                    imageUrl = "imageUrl",
                    title = getString(R.string.onb_3_1_1_subscription_title),
                    subTitle = getString(R.string.onb_3_1_1_subscription_subtitle),
                    stepName = "Subscription.Main"
                ),
                SubscriptionStepInfo(
                    layout = R.layout.subscription_step_a_2,
                    imageUrl = "imageUrl",
                    title = getString(R.string.onb_3_1_2_subscription_title),
                    stepName = "Subscription.Benefits"
                ),
                SubscriptionStepInfo(
                    layout = R.layout.subscription_step_a_3,
                    imageUrl = "imageUrl",
                    title = getString(R.string.onb_3_1_2_select_plan_title),
                    subTitle = getString(R.string.onb_3_1_2_select_plan_subtitle),
                    stepName = "Subscription.Plan Selection"
                ),
                SubscriptionStepInfo(
                    layout = R.layout.subscription_step_a_4,
                    imageUrl = "imageUrl",
                    title = "FAQs",
                    stepName = "Subscription.FAQ"
                )
            )
        )

        findViewById<ViewPager2>(R.id.viewPager)?.adapter = stepAdapter

        findViewById<ViewPager2>(R.id.viewPager)?.registerOnPageChangeCallback ( object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // With four steps, pages 1 and 2 show the next button and page 3 hides it; page 0
                // matches neither branch and leaves the visibility unchanged.
                if (position < stepAdapter.itemCount - 1 && position > 0) {
                    if (findViewById<FrameLayout>(R.id.nextPage)?.visibility != View.VISIBLE) {
                        findViewById<FrameLayout>(R.id.nextPage)!!.visibility = View.VISIBLE
                    }
                } else if (position == stepAdapter.itemCount - 1) {
                    if (findViewById<FrameLayout>(R.id.nextPage)?.visibility != View.GONE) {
                        findViewById<FrameLayout>(R.id.nextPage)!!.visibility = View.GONE
                    }
                }
            }
        })

        findViewById<ImageButton>(R.id.skipBtn)?.setOnClickListener { skip() }
        findViewById<FrameLayout>(R.id.nextPage)?.setOnClickListener {
            val viewPager = findViewById<ViewPager2>(R.id.viewPager)
            // Moves forward one page with a smooth scroll, but only if the pager exists and the
            // current index is below the item count.
            if (viewPager != null && viewPager.currentItem < stepAdapter.itemCount) {
                viewPager.apply {
                    setCurrentItem(currentItem + 1, true)
                }
            }
        }

        // Starts the endless fade-and-slide hint on the indicator view.
        findViewById<ImageView>(R.id.indicator)?.indicate()
        findViewById<LinearLayout>(R.id.catButton)?.setOnClickListener {
            // Nothing happens on a tap until the presenter holds a selected tier.
            subscriptionPresenter.selectedTier.value?.let { subscribe(it) }
        }

        // Whenever the selected tier changes, the button label is rebuilt from that tier's
        // details, but only once screen details have loaded.
        subscriptionPresenter.selectedTier.observe(this, Observer { selected ->
            subscriptionPresenter.subscriptionScreenDetails.value?.let { setupCtaText(it.getByTier(selected))}
        })
    }

    /**
     * Sends the tier together with the visible page name, so the purchase can be tracked against
     * the page the user was on.
     */
    private fun subscribe(tier: Tier) {
        val stepName: String = getCurrentStepName()
        subscriptionPresenter.onSubscribeClicked(tier, stepName)
    }

    private fun setupCtaText(details: SubscriptionDetails) {
        // A tier that offers a trial gets the start-trial label; any other tier gets the label
        // used for expired subscriptions.
        if (details.offerTrial)
            findViewById<TextView>(R.id.catPrimary)?.let {
                it.text = getString(R.string.onb_3_1_1_subscription_btn_start_trial)
            }
        else
            findViewById<TextView>(R.id.catPrimary)?.let {
                it.text = getString(R.string.subscribe_btn_label_expired)
            }
    }

    /**
     * finish() only schedules closing, so the pager still answers getCurrentStepName when the
     * "skipped" event is tracked.
     */
    private fun skip() {
        finish()
        if (creatingAnAccount) MainActivity.startInNewTask(this)
        val stepName: String = getCurrentStepName()
        subscriptionPresenter.trackClosedSubscriptionScreen("skipped", stepName)
    }

    /**
     * Records "exited" with the page the user was on, after starting MainActivity if an account is
     * being created.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (creatingAnAccount) MainActivity.startInNewTask(this)
        val stepName: String = getCurrentStepName()
        subscriptionPresenter.trackClosedSubscriptionScreen("exited", stepName)
    }

    /**
     * Maps the pager's current index to the adapter's step, for example index 2 gives
     * "Subscription.Plan Selection".
     */
    private fun getCurrentStepName(): String {
        val index: Int = findViewById<ViewPager2>(R.id.viewPager)!!.currentItem
        return stepAdapter.getStepAt(index).stepName
    }

    /**
     * Forwards every activity result to the presenter, so it can handle results of flows it
     * started.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        subscriptionPresenter.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Treats toolbar Up like Back, so it also gets the MainActivity start and the "exited"
     * tracking.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * The view is unbound before the presenter is released.
     */
    override fun onDestroy() {
        super.onDestroy()
        subscriptionPresenter.unbindView()
        subscriptionPresenter.unbindPresenter()
    }

//    -------------------------- View -------------------------------


    override fun setSubscriptionDetails(subscriptionDetails: List<SubscriptionDetails>) {}

    override fun showAsNewUser() {}

    override fun showAsTrialAboutToExpire() {}

    override fun showAsCancelledPremium() {}

    override fun showAsPremiumAboutToExpire() {
    }

    override fun showError(error: RetrofitException) {}

    /**
     * The dialog's retry button runs the callback supplied by the presenter.
     */
    override fun showSubscriptionFailedError(onRetryClicked: () -> Unit) {
        val subscriptionFailedDialog = SubscriptionFailedDialogFragment.newInstance()
        subscriptionFailedDialog.setOnRetryClickedListener(onRetryClicked)
        subscriptionFailedDialog.show(supportFragmentManager, "")
    }

    /**
     * Opens the main screen, then tracks "subscribed" with the page name and the gift flag.
     */
    override fun onSubscriptionSucceeded(losslessAsGift: Boolean) {
        MainActivity.startWhenSubscriptionSucceeds(this)

        val stepName: String = getCurrentStepName()
        subscriptionPresenter.trackClosedSubscriptionScreen("subscribed", stepName, losslessAsGift)
    }

    /**
     * While a request runs, the subscribe button is dimmed to 0.8 alpha and disabled so it cannot
     * be tapped twice; hideProgress reverses both.
     */
    override fun showProgress() {
        findViewById<ProgressBar>(R.id.progress_subscription)?.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.catButton)?.alpha = 0.8f
        findViewById<LinearLayout>(R.id.catButton)?.isEnabled = false
    }

    override fun hideProgress() {
        findViewById<ProgressBar>(R.id.progress_subscription)?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.catButton)?.alpha = 1.0f
        findViewById<LinearLayout>(R.id.catButton)?.isEnabled = true
    }

    override fun showAlreadySubscribedError() {
        showErrorToast(this,getString(R.string.error_already_subscribed))
    }

    /**
     * Builds a Checkout tied to this activity from the presenter's Billing instance.
     */
    override fun checkout(billing: Billing): ActivityCheckout {
        return Checkout.forActivity(this, billing)
    }

    /**
     * Matches the referrer extra against each Referrer's analyticsTriggerName. With no extra, the
     * lookup is against null, so it returns the first Referrer whose name is null, or Unknown if
     * there is none.
     */
    override fun getAnalyticsReferrer(): Referrer {
        val analyticsName = intent.getStringExtra(intentKeyReferrerName)
        return Referrer.values().find { it.analyticsTriggerName == analyticsName } ?: Referrer.Unknown
    }

    companion object {
        private const val intentKeyReferrerName = "REFERER_NAME"

        /**
         * The referrer extra is only added when the referrer has a non-null trigger name.
         */
        fun start(context: Context, referrer: Referrer = Referrer.Unknown) {
            createIntent(context).apply {
                referrer.analyticsTriggerName?.let { putExtra(intentKeyReferrerName, it) }
                context.startActivity(this)
            }
        }

        fun createIntent(context: Context) = Intent(context, SubscriptionActivity::class.java)
    }

}
