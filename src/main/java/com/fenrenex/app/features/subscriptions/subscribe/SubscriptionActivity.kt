/*
 * Shows a subscription screen offering four tiers (basic audio, premium audio, and premium audio
 * plus video as monthly or yearly) and forwards the user's choice and purchase to
 * SubscriptionPresenter. The presenter calls back through the SubscriptionView methods to show
 * loading, errors, tier availability and the user's current tier, and it publishes prices and the
 * selected tier as LiveData that this activity observes. Card taps call presenter.selectProduct,
 * whose selectedTier updates come back through updateCurrentTier to restyle the cards and relabel
 * the primary button. Two visual states are kept apart: the "selected" state on each section's
 * inner card and monthly/yearly check flags, and the "current plan" state on each section's root
 * background and label. onCreate must inject, inflate the binding and attach the view before the
 * observers and listeners touch the binding or the presenter.
 */
package com.fenrenex.app.features.subscriptions.subscribe

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.base.BaseActivity
import billing.BillingManager
import com.fenrenex.app.R
import com.fenrenex.app.features.main.MainActivity
import com.fenrenex.app.features.subscriptions.subscribe.dialogs.FetchingPricesFailedDialogActivity
import com.fenrenex.billing.domain.models.Price
import com.fenrenex.core.env.Environment
import com.fenrenex.core.env.Staging
import com.fenrenex.core.shared.snackbar.FenrenexSnackbar
import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import com.fenrenex.core.shared.snackbar.SnackbarType
import com.fenrenex.core.util.MoneyFormatter
import com.fenrenex.core.util.exhaustive
import com.fenrenex.models.billing.Referrer
import com.fenrenex.models.billing.Tier
import com.fenrenex.network.errors.RetrofitException
import app.ui.binding.DetailScreenBinding
import di.Injector
import extensions.setVisible
import app.common.SystemBarsHelper.applyWindowInsetsPadding
import app.common.enableEdgeToEdgeWithMode
import io.intercom.android.sdk.Intercom
import javax.inject.Inject
import logging.CrashlyticsTree
import app.pricing.formatMonthlyPrice
import app.resetpassword.ui.RetryDialogFragment
import subscription2.findByTier

class SubscriptionActivity : BaseActivity(), SubscriptionPresenter.SubscriptionView {

    companion object {
        fun createIntent(context: Context) = Intent(context, SubscriptionActivity::class.java)

        /**
         * Adds the referrer extra only when the referrer has a trigger name, so getLaunchReferrer
         * reads a missing extra as null.
         */
        @Suppress("MemberVisibilityCanBePrivate")
        fun start(context: Context, referrer: Referrer = Referrer.Unknown) {
            context.startActivity(createIntent(context).apply {
                referrer.analyticsTriggerName?.let { putExtra("key_referrer_name", it) }
            })
        }
    }

    @Inject
    lateinit var presenter: SubscriptionPresenter

    @Inject
    lateinit var environment: Environment

    @Inject
    lateinit var moneyFormatter: MoneyFormatter

    @Inject
    lateinit var billingClientLifecycle: BillingManager

    @Inject
    lateinit var crashlyticsTree: CrashlyticsTree

    private lateinit var binding: DetailScreenBinding

    /**
     * Registered as a property initializer so it exists before the activity is started, as
     * registerForActivityResult requires; the dialog's result code is routed to handleResult.
     */
    private val fetchingPricesFailedLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        handleResult(it.resultCode)
    }

    /**
     * Fills the shared price template with the store's raw price string, while
     * formatLocalizedPrice fills the same template with the price reformatted through
     * formatMonthlyPrice.
     */
    private fun formatPriceLabel(price: Price) =
        getString(R.string.premium_detail_trial_price_plus_text, price.priceString)


    private fun formatLocalizedPrice(price: Price): String = getString(
        R.string.premium_detail_trial_price_plus_text,
        price.formatMonthlyPrice(moneyFormatter)
    )

    /**
     * The savings value is appended with a percent sign, so 20 becomes "20%" in the discount text.
     */
    private fun formatDiscountedPrice(price: Price, savingsPercent: Int): String = getString(
        R.string.premium_detail_trial_discount_plus_text,
        price.priceString,
        "$savingsPercent%",
    )

    /**
     * Each highlight or select helper first resets all three card backgrounds and unchecks both
     * plus-video cards, so only one plan ever looks featured.
     */
    private fun highlightBasicPlan() {
        resetPlanBackgrounds()
        clearPlanSelection()
        binding.stepSection.card.setBackgroundResource(R.drawable.bg_premium_card_featured)
    }

    private fun highlightPremiumPlan() {
        resetPlanBackgrounds()
        clearPlanSelection()
        binding.actionSection.card.setBackgroundResource(R.drawable.bg_premium_card_featured)
    }

    private fun selectPlusVideoMonthly() {
        resetPlanBackgrounds()
        clearPlanSelection()
        binding.summarySection.monthlyCard.isChecked = true
        binding.summarySection.card.setBackgroundResource(R.drawable.bg_premium_card_featured)
    }

    private fun selectPlusVideoYearly() {
        resetPlanBackgrounds()
        clearPlanSelection()
        binding.summarySection.yearlyCard.isChecked = true
        binding.summarySection.card.setBackgroundResource(R.drawable.bg_premium_card_featured)
    }

    /**
     * Ignores null or empty details, keeping the loading state until a non-empty list arrives; the
     * first non-empty list reveals the scroll view and button and hides the progress bar.
     */
    @SuppressWarnings("MagicNumber")
    private fun observePrices() {
        presenter.subscriptionDetails.observe(this) { details ->
            if (!details.isNullOrEmpty()) {
                val basicPlus = details.findByTier(Tier.BASIC_AUDIO_MONTHLY).price
                val premiumMonthly = details.findByTier(Tier.PREMIUM_AUDIO_MONTHLY).price
                val premiumMonthlyPlusVideo = details.findByTier(Tier.PREMIUM_AUDIO_PLUS_VIDEO_MONTHLY).price
                val premiumYearlyPlusVideo = details.findByTier(Tier.PREMIUM_AUDIO_PLUS_VIDEO_YEARLY).price

                // The savings percentage is derived by the presenter from the yearly and monthly
                // plus-video prices and is shown only in the yearly discount label.
                val yearlySavingsPercent = presenter.calculateYearlySavingsPercent(
                    premiumYearlyPlusVideo,
                    premiumMonthlyPlusVideo,
                )

                binding.scrollView.isVisible = true
                binding.primaryButton.isVisible = true
                binding.progressBar.isGone = true

                binding.stepSection.titleText.text = getString(R.string.subscribe_cell_plus_title)
                binding.stepSection.priceText.text = formatPriceLabel(basicPlus)

                binding.actionSection.titleText.text = getString(R.string.subscribe_cell_premium_title)
                binding.actionSection.priceText.text = formatPriceLabel(premiumMonthly)

                binding.summarySection.title.text = getString(R.string.subscribe_cell_plus_video_title)

                // Only the yearly plus-video price goes through the monthly formatter; the other
                // three show the store price string unchanged.
                binding.summarySection.yearlyCard.contentDescription = formatLocalizedPrice(premiumYearlyPlusVideo)
                binding.summarySection.yearlyPrice.text = formatLocalizedPrice(premiumYearlyPlusVideo)

                binding.summarySection.monthlyCard.contentDescription = formatPriceLabel(premiumMonthlyPlusVideo)
                binding.summarySection.monthlyPrice.text = formatPriceLabel(premiumMonthlyPlusVideo)

                binding.summarySection.yearlyDiscount.text = formatDiscountedPrice(
                    premiumYearlyPlusVideo,
                    yearlySavingsPercent,
                )

                binding.messageText.text = getString(R.string.premium_detail_trial_message)
            }
        }
    }

    /**
     * LiveData delivers the latest tier once this activity is started, so a tier chosen during
     * presenter.initialize still reaches updateCurrentTier.
     */
    private fun observeCurrentTier() {
        presenter.selectedTier.observe(this) { tier -> updateCurrentTier(tier) }
    }


    /**
     * Maps the presenter's selected tier to the matching card styling, then updates the primary
     * button text for that tier.
     */
    private fun updateCurrentTier(tier: Tier?) {
        when (tier) {
            Tier.BASIC_AUDIO_MONTHLY -> {
                highlightBasicPlan()
            }
            Tier.PREMIUM_AUDIO_MONTHLY -> {
                highlightPremiumPlan()
            }
            Tier.PREMIUM_AUDIO_PLUS_VIDEO_MONTHLY -> {
                selectPlusVideoMonthly()
            }
            Tier.PREMIUM_AUDIO_PLUS_VIDEO_YEARLY -> {
                selectPlusVideoYearly()
            }
            null -> Unit
        }
        updateCurrentPlanButton(tier!!)
    }


    // Result codes returned by FetchingPricesFailedDialogActivity
    private fun handleResult(resultCode: Int) {
        // Result 42 only closes the screen; result 50 opens the Intercom messenger and then
        // closes; any other code, including a plain back from the dialog, leaves the screen open.
        when (resultCode) {
            42 -> {
                finish()
            }

            50 -> {
                Intercom.client().present()
                finish()
            }
        }
    }

    /**
     * The four subscribe helpers send each tier's default product id to the presenter, which
     * answers by emitting a new selectedTier.
     */
    private fun subscribeBasicMonthly() {
        presenter.selectProduct(Tier.BASIC_AUDIO_MONTHLY.defaultProductId)
    }

    private fun subscribePremiumMonthly() {
        presenter.selectProduct(Tier.PREMIUM_AUDIO_MONTHLY.defaultProductId)
    }

    private fun subscribePlusVideoMonthly() {
        presenter.selectProduct(Tier.PREMIUM_AUDIO_PLUS_VIDEO_MONTHLY.defaultProductId)
    }

    private fun subscribePlusVideoYearly() {
        presenter.selectProduct(Tier.PREMIUM_AUDIO_PLUS_VIDEO_YEARLY.defaultProductId)
    }

    /**
     * The section root listeners set here are replaced later when the presenter calls
     * setBasicTierEnabled, setPremiumTierEnabled or setPremiumOptions, so the last call wins.
     */
    private fun setupClickListeners() {
        binding.closeButton.setOnClickListener { skipSubscription() }
        binding.primaryButton.setOnClickListener { presenter.startSelectedPurchase() }

        binding.stepSection.root.setOnClickListener { subscribeBasicMonthly() }
        binding.actionSection.root.setOnClickListener { subscribePremiumMonthly() }
        binding.summarySection.root.setOnClickListener { subscribeSelectedPlan() }
        binding.summarySection.yearlyCard.setOnClickListener { subscribePlusVideoYearly() }
        binding.summarySection.yearlyPrice.setOnClickListener { subscribePlusVideoYearly() }
        binding.summarySection.monthlyCard.setOnClickListener { subscribePlusVideoMonthly() }
        binding.summarySection.monthlyPrice.setOnClickListener { subscribePlusVideoMonthly() }

        applyWindowInsetsPadding(binding.container)

        // The header text is shown only in the Staging environment; in other environments it keeps
        // its layout visibility.
        if (environment is Staging) {
            binding.headerText.isVisible = true
        }

        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * finish only schedules the close, so the presenter is still usable for the skip event logged
     * right after.
     */
    private fun skipSubscription() {
        finish()
        presenter.logSubscribeEvent("skipped")
    }

    /**
     * Reads the monthly check before clearing both flags; if neither card was checked, isMonthly
     * is false and the yearly plan is chosen.
     */
    private fun subscribeSelectedPlan() {
        val isMonthly = binding.summarySection.monthlyCard.isChecked
        clearPlanSelection()
        when (isMonthly) {
            true -> subscribePlusVideoMonthly()
            false -> subscribePlusVideoYearly()
        }.exhaustive
    }

    /**
     * Looks the tier up in the latest price list; a tier offering a trial gets the start-now label
     * and the footer, while a non-trial tier or a missing list gets the continue label with the
     * footer hidden.
     */
    private fun updateCurrentPlanButton(currentTier: Tier) {
        val currentSubscriptionDetails = presenter.subscriptionDetails.value?.findByTier(currentTier)
        val hasTrial = currentSubscriptionDetails?.offerTrial == true
        if (hasTrial) {
            binding.primaryButton.text = getString(R.string.start_now_button)
            binding.footerText.isVisible = true
        } else {
            binding.primaryButton.text = getString(R.string.common_continue)
            binding.footerText.isVisible = false
        }
    }

    private fun clearPlanSelection() {
        binding.summarySection.monthlyCard.isChecked = false
        binding.summarySection.yearlyCard.isChecked = false
    }

    private fun resetPlanBackgrounds() {
        binding.stepSection.card.setBackgroundResource(R.drawable.bg_premium_card)
        binding.actionSection.card.setBackgroundResource(R.drawable.bg_premium_card)
        binding.summarySection.card.setBackgroundResource(R.drawable.bg_premium_card)
    }

    override fun getActivity() = this

    /**
     * A null error is ignored and shows nothing.
     */
    override fun onError(e: RetrofitException?) {
        e?.let { SnackbarCoordinator.displaySnackBar(SnackbarType.Error, it.getDisplayMessage(this)) }
    }

    override fun showErrorWithRetry(onRetryClicked: () -> Unit) = RetryDialogFragment
        .newInstance()
        .apply { setOnRetryClicked(onRetryClicked) }
        .show(supportFragmentManager, "")

    /**
     * Opens the main screen with a cleared task and logs a "subscribed" event carrying the visible
     * flag; the flag does not change any view here.
     */
    override fun setTrialButtonVisible(visible: Boolean) {
        MainActivity.launchClearTask(this)
        presenter.logSubscribeEvent("subscribed", visible)
    }

    /**
     * Each unavailable option is disabled and dimmed to half opacity, and its price text stops
     * taking clicks. Example: monthly unavailable, yearly available keeps the section visible, but
     * tapping the section root does nothing because both are needed there; the yearly card and
     * price still subscribe yearly.
     */
    override fun setPremiumOptions(monthlyAvailable: Boolean, yearlyAvailable: Boolean) {
        binding.summarySection.yearlyCard.isEnabled = yearlyAvailable
        binding.summarySection.yearlyCard.alpha = if (yearlyAvailable) 1f else 0.5f
        binding.summarySection.yearlyDiscount.alpha = if (yearlyAvailable) 1f else 0.5f
        binding.summarySection.yearlyPrice.alpha = if (yearlyAvailable) 1f else 0.5f
        binding.summarySection.yearlyPrice.isClickable = yearlyAvailable

        binding.summarySection.monthlyCard.isEnabled = monthlyAvailable
        binding.summarySection.monthlyCard.alpha = if (monthlyAvailable) 1f else 0.5f
        binding.summarySection.monthlyPrice.alpha = if (monthlyAvailable) 1f else 0.5f
        binding.summarySection.monthlyPrice.isClickable = monthlyAvailable

        binding.summarySection.root.setOnClickListener {
            if (monthlyAvailable && yearlyAvailable) subscribeSelectedPlan()
        }
        // The whole plus-video section is hidden only when neither option is available.
        binding.summarySection.root.setVisible(monthlyAvailable || yearlyAvailable)
    }

    /**
     * Logs a non-fatal exception, queues the error snackbar through deferSnackbar instead of
     * showing it on this screen, and closes the activity.
     */
    override fun showForbidden() {
        crashlyticsTree.e(
            IllegalStateException("SubscriptionActivity was prevented from starting, because mode is invalid for user."),
        )
        SnackbarCoordinator.deferSnackbar(
            FenrenexSnackbar(
                type = SnackbarType.Error,
                message = getString(R.string.failed_subscription_registration),
                0,
            ),
        )
        finish()
    }

    override fun showProductUnavailable() {
        SnackbarCoordinator.displaySnackBar(SnackbarType.Error, getString(R.string.alert_product_unavailable_title))
    }

    override fun showLoadError() {
        SnackbarCoordinator.displaySnackBar(SnackbarType.Error, getString(R.string.alert_loading_tiers))
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun highlightTier(tier: Tier) {
        binding.stepSection.planBasicAudioCurrentPlanLabel.setVisible(false)
        binding.actionSection.planPremiumAudioCurrentPlanLabel.setVisible(false)
        binding.summarySection.monthlyCurrentPlanLabel.setVisible(false)
        binding.summarySection.yearlyCurrentPlanLabel.setVisible(false)
        binding.stepSection.root.setBackgroundResource(R.drawable.premium_card_background_active)
        binding.actionSection.root.setBackgroundResource(R.drawable.premium_card_background_active)
        binding.summarySection.root.setBackgroundResource(R.drawable.premium_card_background_active)

        when (tier) {
            Tier.BASIC_AUDIO_MONTHLY -> {
                // Forces the current tier's section visible even if setBasicTierEnabled or
                // setPremiumTierEnabled hid it earlier.
                binding.stepSection.root.setVisible(true)
                binding.stepSection.root.setBackgroundResource(R.drawable.premium_card_background_selected)
                binding.stepSection.planBasicAudioCurrentPlanLabel.setVisible(true)
            }
            Tier.PREMIUM_AUDIO_MONTHLY -> {
                binding.actionSection.root.setVisible(true)
                binding.actionSection.root.setBackgroundResource(R.drawable.premium_card_background_selected)
                binding.actionSection.planPremiumAudioCurrentPlanLabel.setVisible(true)
            }
            Tier.PREMIUM_AUDIO_PLUS_VIDEO_MONTHLY -> {
                binding.summarySection.root.setVisible(true)
                binding.summarySection.monthlyCurrentPlanLabel.setVisible(true)
            }
            Tier.PREMIUM_AUDIO_PLUS_VIDEO_YEARLY -> {
                binding.summarySection.root.setVisible(true)
                binding.summarySection.yearlyCurrentPlanLabel.setVisible(true)
            }
        }.exhaustive
    }

    /**
     * Disabling the primary button while loading keeps startSelectedPurchase from being triggered
     * again until hideLoading runs.
     */
    override fun showLoading() {
        binding.secondaryProgressBar.isVisible = true
        binding.primaryButton.alpha = 0.8f
        binding.primaryButton.isEnabled = false
    }

    override fun hideLoading() {
        binding.secondaryProgressBar.isGone = true
        binding.primaryButton.alpha = 1f
        binding.primaryButton.isEnabled = true
    }

    /**
     * The enabled flag is captured in the listener, so a disabled section ignores taps even if it
     * is made visible again by highlightTier.
     */
    override fun setBasicTierEnabled(enabled: Boolean) {
        binding.stepSection.root.setOnClickListener {
            if (enabled) subscribeBasicMonthly()
        }
        binding.stepSection.root.setVisible(enabled)
    }

    override fun setPremiumTierEnabled(enabled: Boolean) {
        binding.actionSection.root.setOnClickListener {
            if (enabled) subscribePremiumMonthly()
        }
        binding.actionSection.root.setVisible(enabled)
    }

    override fun showPriceError() {
        fetchingPricesFailedLauncher.launch(FetchingPricesFailedDialogActivity.createIntent(applicationContext))
    }

    /**
     * A missing extra gives null, which matches the first Referrer whose trigger name is also
     * null, if any; an unmatched name falls back to Unknown.
     */
    @SuppressWarnings("StringLiteralDuplication")
    override fun getLaunchReferrer(): Referrer {
        val intentRef = intent.getStringExtra("key_referrer_name")
        return Referrer.values().firstOrNull { it.analyticsTriggerName == intentRef } ?: Referrer.Unknown
    }

    /**
     * Edge-to-edge mode is set before super.onCreate; injection must run before any presenter use,
     * and the binding must be inflated before the observers and listeners write into it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdgeWithMode()
        super.onCreate(savedInstanceState)
        Injector.component(this).inject(this)
        binding = DetailScreenBinding.inflate(layoutInflater).apply { setContentView(root) }
        overridePendingTransition(R.anim.slide_up, R.anim.stays_put)
        // The view is attached before initialize so the presenter has a view to call back into;
        // the observers are registered afterwards and still get the latest LiveData values.
        presenter.attachView(this)
        presenter.initialize()
        observePrices()
        observeCurrentTier()
        setupClickListeners()
    }

    /**
     * The presenter is released only after the activity itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.release()
        presenter.onPause()
    }

    /**
     * Refreshes billing on every resume, including a return from the price-error dialog or the
     * store purchase flow.
     */
    override fun onResume() {
        super.onResume()
        billingClientLifecycle.refresh()
    }

    override fun onSupportNavigateUp(): Boolean {
        // onBackPressed goes through the back dispatcher, so the up arrow also runs
        // backPressedCallback and logs "exited".
        onBackPressed()
        return true
    }

    /**
     * Created at construction and always enabled, so every back press closes the screen and logs
     * "exited" instead of using the default back handling.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
            presenter.logSubscribeEvent("exited")
        }
    }
}
