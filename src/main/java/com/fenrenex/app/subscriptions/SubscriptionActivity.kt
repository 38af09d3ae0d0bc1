/*
 * Runs a four-step subscription flow in a ViewPager2 and hands the purchase work to
 * SubscriptionPresenter, which is bound in onCreate and unbound in onDestroy. The presenter's
 * selectedTier LiveData sets the call-to-action label, and a tap on that button sends the selected
 * tier and the current step's name to onSubscribeClicked. The presenter calls back through the
 * View methods to show progress, errors, the retry dialog and the move to MainActivity, and to get
 * a Checkout for its Billing. Leaving by skip, by back or by subscribing reports an outcome
 * together with the name of the step shown at that moment. A true creating_account extra makes
 * skip and back also open MainActivity in a new task.
 */
package com.fenrenex.app.subscriptions

import android.animation.ValueAnimator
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
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.main.MainActivity
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.subscriptions.steps.SubscriptionStepInfo
import com.fenrenex.app.subscriptions.steps.ViewPagerFragmentAdapter
import com.fenrenex.app.util.showErrorToast
import javax.inject.Inject
import org.solovyev.android.checkout.ActivityCheckout
import org.solovyev.android.checkout.Billing
import org.solovyev.android.checkout.Checkout

class SubscriptionActivity : AppCompatActivity(), SubscriptionPresenter.View {
    /**
     * Read once from the creating_account extra in onCreate and stays false when the extra is
     * absent.
     */
    private var creatingAnAccount = false

    @Inject
    lateinit var subscriptionPresenter: SubscriptionPresenter

    /**
     * Compares the REFERER_NAME extra with each Referrer's analyticsTriggerName. A missing extra
     * matches the first Referrer whose trigger name is null, if there is one, and any unmatched
     * name gives Referrer.Unknown.
     */
    override val analyticsReferrer: Referrer
        get() {
            val name: String? = intent.getStringExtra(intentKeyReferrerName)
            return Referrer.values().find { referrer ->
                name == referrer.analyticsTriggerName
            } ?: Referrer.Unknown
        }
    override val subscriptionTypeName: String
        get() = TODO("Intentionally left unimplemented")
    /**
     * Assigned in onCreate before any listener can run; getCurrentStepName and the page callback
     * both read it.
     */
    lateinit var stepAdapter: ViewPagerFragmentAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before bindView, because subscriptionPresenter is lateinit and
        // stays unset until then.
        createViewComponent(this)
            .inject(this)
        setContentView(R.layout.activity_subscription)

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

        subscriptionPresenter.bindView(this)

        if (intent.hasExtra("creating_account")) {
            creatingAnAccount = intent.getBooleanExtra("creating_account", false)
        }

        // The order of this list is the page order. Each stepName is the screen name that tracking
        // receives.
        val screenList = listOf(
            SubscriptionStepInfo(
                layoutId = R.layout.subscription_step_a_1,
                imageUrl = "imageUrl",
                imageMainText = getString(R.string.onb_3_1_1_subscription_title),
                imageSubText = getString(R.string.onb_3_1_1_subscription_subtitle),
                stepName = "Subscription.Main"
            ),
            SubscriptionStepInfo(
                layoutId = R.layout.subscription_step_a_2,
                imageUrl = "imageUrl",
                imageMainText = getString(R.string.onb_3_1_2_subscription_title),
                stepName = "Subscription.Benefits"
            ),
            SubscriptionStepInfo(
                layoutId = R.layout.subscription_step_a_3,
                imageUrl = "imageUrl",
                imageMainText = getString(R.string.onb_3_1_2_select_plan_title),
                imageSubText = getString(R.string.onb_3_1_2_select_plan_subtitle),
                stepName = "Subscription.Plan Selection"
            ),
            SubscriptionStepInfo(
                layoutId = R.layout.subscription_step_a_4,
                imageUrl = "imageUrl",
                imageMainText = "FAQs",
                stepName = "Subscription.FAQ"
            )
        )

        stepAdapter = ViewPagerFragmentAdapter(
            supportFragmentManager,
            lifecycle,
            subscriptionPresenter
        ).apply { setSteps(arrayListOf(*screenList.toTypedArray())) }

        findViewById<ViewPager2>(R.id.viewPager)?.apply {
            adapter = stepAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The next-page button is shown on the middle steps and hidden on the last one
                    when {
                        // With four steps, positions 1 and 2 show the button and position 3 hides
                        // it. Position 0 matches neither branch, so the button keeps whatever
                        // visibility it already has.
                        position in 1 until stepAdapter.itemCount - 1 -> {
                            if (this@SubscriptionActivity.findViewById<FrameLayout>(R.id.nextPage)?.visibility != View.VISIBLE) {
                                this@SubscriptionActivity.findViewById<FrameLayout>(R.id.nextPage).visibility = View.VISIBLE
                            }
                        }
                        position == stepAdapter.itemCount - 1 -> {
                            if (this@SubscriptionActivity.findViewById<FrameLayout>(R.id.nextPage)?.visibility != View.GONE) {
                                this@SubscriptionActivity.findViewById<FrameLayout>(R.id.nextPage).visibility = View.GONE
                            }
                        }
                    }
                }
            })
        }

        findViewById<ImageButton>(R.id.skipBtn)?.apply {
            setOnClickListener {
                skip()
            }
        }

        findViewById<FrameLayout>(R.id.nextPage)?.apply {
            setOnClickListener {
                this@SubscriptionActivity.findViewById<ViewPager2>(R.id.viewPager)?.apply {
                    // Moves one page forward with smooth scrolling. On the last page the callback
                    // above hides this button.
                    if (currentItem < stepAdapter.itemCount) {
                        setCurrentItem(currentItem + 1, true)
                    }
                }
            }
        }

        // Starts the looping hint animation on the indicator.
        findViewById<ImageView>(R.id.indicator)?.apply { indicate(this) }

        findViewById<LinearLayout>(R.id.catButton)?.apply {
            setOnClickListener {
                // Does nothing until a tier has been selected.
                subscriptionPresenter.selectedTier.value?.apply { subscribe(this) }
            }
        }

        // Tied to this activity's lifecycle. Each tier change rebuilds the label from that tier's
        // screen details; if the details have not arrived yet, the label stays as it is.
        subscriptionPresenter.selectedTier.observe(this, Observer {
            subscriptionPresenter.subscriptionScreenDetails.value?.apply {
                setupCtaText(this.getByTier(it))
            }
        })
    }

    override fun setSubscriptionDetails(subscriptionDetails: List<SubscriptionDetails>) {
    }

    private fun subscribe(tier: Tier) {
        val currentScreenName = getCurrentStepName()

        subscriptionPresenter.onSubscribeClicked(
            selectedTier = tier,
            currentScreenName = currentScreenName
        )
    }

    override fun showAsNewUser() {

    }

    override fun showAsTrialAboutToExpire() {

    }

    override fun showAsPremiumAboutToExpire() {

    }

    override fun showAsCancelledPremium() {

    }

    private fun setupCtaText(details: SubscriptionDetails) {
        // The label depends only on offerTrial: the start-trial text when it is true, otherwise
        // the expired-subscription text.
        if (details.offerTrial) {

            findViewById<TextView>(R.id.catPrimary)?.apply{
                text = getString(R.string.onb_3_1_1_subscription_btn_start_trial)
            }
        } else {

            findViewById<TextView>(R.id.catPrimary)?.apply{
                text = getString(R.string.subscribe_btn_label_expired)
            }
        }
    }

    /**
     * finish() only schedules the close, so the pager and its current item can still be read
     * afterwards for the step name. The outcome reported is "skipped".
     */
    private fun skip() {
        finish()
        if (creatingAnAccount) MainActivity.startInNewTask(this)
        val currentScreenName = getCurrentStepName()

        subscriptionPresenter.trackClosedSubscriptionScreen(
            "skipped",
            currentScreenName
        )
    }

    /**
     * Works like skip but reports "exited". onSupportNavigateUp also ends up here.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (creatingAnAccount) MainActivity.startInNewTask(this)
        val currentScreenName = getCurrentStepName()

        subscriptionPresenter.trackClosedSubscriptionScreen(
            "exited",
            currentScreenName
        )
    }

    /**
     * Maps the pager's current index to its step. For example, index 2 gives "Subscription.Plan
     * Selection".
     */
    private fun getCurrentStepName(): String {
        val step = stepAdapter.getStepAt(findViewById<ViewPager2>(R.id.viewPager).currentItem)
        return step.stepName
    }

    /**
     * Forwards every result to the presenter without filtering on the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        subscriptionPresenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Undoes the bindView from onCreate, then calls unbindPresenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        subscriptionPresenter.unbindView()
        subscriptionPresenter.unbindPresenter()
    }

    override fun showError(error: RetrofitException) {
    }

    /**
     * The retry callback from the presenter is passed to the dialog, which is shown with an empty
     * tag.
     */
    override fun showSubscriptionFailedError(onRetryClicked: () -> Unit) {
        SubscriptionFailedDialogFragment.newInstance().apply {
            setOnRetryClickedListener(onRetryClicked)
            show(supportFragmentManager, "")
        }
    }

    /**
     * Opens MainActivity and reports "subscribed". Unlike skip, this method does not call finish
     * itself.
     */
    override fun goToMainActivity() {
        MainActivity.startWhenSubscriptionSucceeds(this)
        val currentScreenName = getCurrentStepName()

        subscriptionPresenter.trackClosedSubscriptionScreen(
            "subscribed",
            currentScreenName
        )
    }

    /**
     * Dims catButton to 0.8 and disables it, so it cannot be tapped again while progress is
     * showing. hideProgress restores both.
     */
    override fun showProgress() {
        findViewById<ProgressBar>(R.id.progress_subscription)?.apply { visibility = android.view.View.VISIBLE }
        findViewById<LinearLayout>(R.id.catButton)?.apply {
            alpha = 0.8f
            isEnabled = false
        }
    }

    override fun hideProgress() {
        findViewById<ProgressBar>(R.id.progress_subscription)?.apply { visibility = android.view.View.GONE }
        findViewById<LinearLayout>(R.id.catButton)?.apply {
            alpha = 1f
            isEnabled = true
        }
    }

    override fun showAlreadySubscribedError() {
        showErrorToast(this, getString(R.string.error_already_subscribed))
    }

    /**
     * Returns a Checkout tied to this activity for the Billing instance the presenter passes in.
     */
    override fun checkout(billing: Billing): ActivityCheckout {
        return Checkout.forActivity(this, billing)
    }

    companion object {

        private const val intentKeyReferrerName = "REFERER_NAME"

        /**
         * Puts the referrer's trigger name on the intent only when it is non-null;
         * analyticsReferrer reads it back.
         */
        fun start(context: Context, referrer: Referrer = Referrer.Unknown) {
            createIntent(context).apply {
                referrer.analyticsTriggerName?.let { putExtra(intentKeyReferrerName, it) }
                context.startActivity(this)
            }
        }

        fun createIntent(context: Context): Intent {
            return Intent(context, SubscriptionActivity::class.java)
        }
    }

}

/**
 * Loops a fade and a downward nudge on target as a hint. onCreate calls it for the indicator view.
 */
private fun indicate(target: View) {
    // With a single value the animator runs from 0 to 0.2, so alpha goes 1 to 0.8 and translationY
    // 0 to 10 px, then back, each leg 800 ms after a 600 ms delay, until the view leaves its
    // window.
    val animator = ValueAnimator.ofFloat(0.2f).apply {
        startDelay = 600
        duration = 800
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            val value = it.animatedValue as Float
            target.alpha = 1 - value
            target.translationY = value * 50
        }
    }
    animator.start()
    // Cancelled when the view leaves its window, as its screen closes, so it no longer holds the
    // view and activity; started again if the view comes back.
    target.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        // isStarted stays true while the animator runs, so attaching again during a run does not
        // restart it.
        override fun onViewAttachedToWindow(v: View) { if (!animator.isStarted) animator.start() }
        override fun onViewDetachedFromWindow(v: View) = animator.cancel()
    })
}
