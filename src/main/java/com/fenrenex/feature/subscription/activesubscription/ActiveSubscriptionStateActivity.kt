/*
 * Shows the details of an active subscription and turns the presenter's callbacks into text
 * changes, dialogs and navigation. onCreate injects dependencies, reads the plan end date and the
 * subscription type name from the intent extras, and then attaches the presenter, which calls back
 * through the view interface. The footer's label also acts as state: showUpgrade and
 * showCancelable set it, and the footer click handler reads it back to decide which price to load.
 * Launcher.launch writes the same extra keys that onCreate and viewPlanName read.
 */
package com.fenrenex.feature.subscription.activesubscription

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.app.NavUtils
import app.base.BaseActivity
import app.common.applyWindowInsetsPadding
import app.common.enableEdgeToEdgeWithMode
import app.premium.dialogs.UpgradeDialogFragment
import app.subscription.binding.ActiveSubscriptionBinding
import app.subscription.resources.AppIcons
import app.subscription.resources.AppStrings
import com.fenrenex.feature.subscription.cancelation.ChurnSurveyActivity
import subscription.SubscriptionComponentProvider
import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import com.fenrenex.core.shared.snackbar.SnackbarType
import com.fenrenex.models.billing.Referrer
import com.fenrenex.models.domain.SubscriptionType
import com.fenrenex.network.errors.RetrofitException
import io.intercom.android.sdk.Intercom
import java.util.Date
import javax.inject.Inject
import links.Navigator

class ActiveSubscriptionStateActivity : BaseActivity(), ActiveSubscriptionPresenter.ActiveSubscriptionView {
  @Inject
  lateinit var presenter: ActiveSubscriptionPresenter
  @Inject
  lateinit var appNavigator: Navigator

  private lateinit var binding: ActiveSubscriptionBinding
  lateinit var planEndDate: Date
  private var subscriptionType: SubscriptionType? = null
  /**
   * Reads the type name from the extras on every access and throws through !! when it is absent;
   * Launcher.launch always puts it.
   */
  override val viewPlanName: String
    get() = intent.extras?.getString(EXTRA_SUBSCRIPTION_TYPE)!!

  override fun showRenewalDate(renewalDate: String) {
    binding.durationText.text = getString(AppStrings.renewalDate, renewalDate)
  }

  override fun showUnsubscribed() {
    // INVISIBLE hides the footer but keeps its space in the layout, so the surrounding views do
    // not shift.
    binding.footerText.visibility = View.INVISIBLE
  }

  override fun showFullVoucher(plan: String) {
    Intercom.client().displayMessageComposer(getString(AppStrings.supportMessage, plan))
  }

  /**
   * Opens the churn survey with the type parsed in onCreate, then finishes so that Back does not
   * return to this screen.
   */
  override fun showNoVoucher() {
    ChurnSurveyActivity.start(this, subscriptionType)
    finish()
  }

  override fun showPriceWithRetry(price: String, onUpgradeRequested: () -> Unit) {
    UpgradeDialogFragment.show(
      supportFragmentManager,
      getString(AppStrings.retryTitle),
      getString(AppStrings.retryDescription),
      price,
      getString(AppStrings.retryPositiveButton),
      getString(AppStrings.retryNegativeButton),
      onUpgradeRequested
    )
  }

  override fun showPlanName(plan: String?) {
    binding.priceText.text = getString(AppStrings.planNameFormat, plan)
  }

  override fun showPriceError() {
    // Opens the help URL from resources in whatever app handles ACTION_VIEW for it.
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(resources.getString(AppStrings.helpUrl))))
  }

  /**
   * Returns the plan end date taken from the intent, not the current time.
   */
  override fun getNowDate(): Date = planEndDate

  override fun showPriceAction(price: String, onUpgradeRequested: () -> Unit) {
    UpgradeDialogFragment.show(
      supportFragmentManager,
      getString(AppStrings.upgradeTitle),
      getString(AppStrings.upgradeDescription),
      price,
      getString(AppStrings.upgradePositiveButton),
      getString(AppStrings.upgradeNegativeButton),
      onUpgradeRequested
    )
  }

  override fun showDiscountEnd(endDate: String) {
    binding.durationText.text = getString(AppStrings.discountEndFormat, endDate)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    enableEdgeToEdgeWithMode()
    super.onCreate(savedInstanceState)
    (applicationContext as SubscriptionComponentProvider).subscriptionEntryPoint(this).inject(this)
    binding = ActiveSubscriptionBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // The plain cast throws when the extra is missing. Launcher.launch stores milliseconds since
    // the epoch, so for example a value of 86400000 gives a Date one day after the epoch.
    planEndDate = Date(intent.extras?.get(EXTRA_PLAN_END_DATE) as Long)
    subscriptionType = SubscriptionType.fromSubscriptionTypeName(viewPlanName)

    // Attached only after planEndDate and subscriptionType are set, so any callback that reaches
    // getNowDate during attach reads an initialized field.
    presenter.attachView(this)

    setSupportActionBar(binding.toolbar)
    binding.toolbar.setNavigationIcon(AppIcons.navigationIcon)
    binding.toolbar.setNavigationOnClickListener { NavUtils.navigateUpFromSameTask(this) }

    binding.headerText.setOnClickListener { presenter.subscribeUser() }
    // The footer action depends on the label currently shown
    binding.footerText.setOnClickListener {
      // The label "upgradeAction", set by showUpgrade, loads the premium price. Any other label,
      // including the cancel text from showCancelable, loads the monthly price.
      if (binding.footerText.text == getString(AppStrings.upgradeAction)) {
        presenter.loadPremiumPrice()
      } else {
        presenter.loadMonthlyPrice()
      }
    }

    binding.rootLayout.applyWindowInsetsPadding()
  }

  override fun showUpgrade() {
    binding.footerText.visibility = View.VISIBLE
    binding.footerText.text = getString(AppStrings.upgradeAction)
  }

  override fun showPremiumAction() {
    appNavigator.openSubscriptionPage(this, Referrer.Unknown)
  }

  override fun showCancelable() {
    binding.footerText.visibility = View.VISIBLE
    binding.footerText.text = getString(AppStrings.cancelSubscription)
  }

  override fun onError(e: RetrofitException?) {
    // A null error is dropped with no snackbar.
    e?.let { SnackbarCoordinator.displaySnackBar(SnackbarType.Error, it.getDisplayMessage(this)) }
  }

  override fun showNoDiscountEnd() {
    binding.durationText.text = getString(AppStrings.noDiscountEndText)
  }

  companion object Launcher {
    private const val EXTRA_PLAN_END_DATE = "ends_at"
    private const val EXTRA_SUBSCRIPTION_TYPE = "type"

    /**
     * Stores the end date as epoch milliseconds and the type as its raw name, which are the two
     * forms onCreate and viewPlanName parse back.
     */
    fun launch(context: Context, endsAt: Date, subscriptionType: SubscriptionType) {
      val launchIntent = Intent(context, ActiveSubscriptionStateActivity::class.java)
      launchIntent.putExtra(EXTRA_PLAN_END_DATE, endsAt.time)
      launchIntent.putExtra(EXTRA_SUBSCRIPTION_TYPE, subscriptionType.rawName)
      context.startActivity(launchIntent)
    }
  }
}
