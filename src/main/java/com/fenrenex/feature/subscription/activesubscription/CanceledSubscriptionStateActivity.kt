/*
 * Shows when a canceled subscription expires and, for GOOGLE subscriptions only, a tappable HTML
 * note that leads to the subscription page. All of the work happens once in onCreate. The extras
 * are read defensively, and the activity finishes without building the view when either the end
 * date or the type is missing. Launcher.launch accepts a null end date, and that case ends in this
 * early finish.
 */
package com.fenrenex.feature.subscription.activesubscription

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.app.NavUtils
import app.base.BaseActivity
import app.common.applyWindowInsetsPadding
import app.common.enableEdgeToEdgeWithMode
import app.device.AnalyticsTracker
import app.subscription.binding.LoadingBinding
import app.subscription.resources.AppIcons
import app.subscription.resources.AppStrings
import subscription.SubscriptionComponentProvider
import com.fenrenex.models.billing.Referrer
import com.fenrenex.models.domain.SubscriptionType
import com.fenrenex.models.domain.getFormattedDayMonthYear
import java.util.Date
import javax.inject.Inject
import links.Navigator

class CanceledSubscriptionStateActivity : BaseActivity() {
  @Inject
  lateinit var analyticsTracker: AnalyticsTracker
  @Inject
  lateinit var appNavigator: Navigator

  private lateinit var binding: LoadingBinding
  private lateinit var planEndDate: Date
  private var subscriptionType: SubscriptionType? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    enableEdgeToEdgeWithMode()
    super.onCreate(savedInstanceState)
    (applicationContext as SubscriptionComponentProvider).subscriptionEntryPoint(this).inject(this)
    binding = LoadingBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // The safe cast yields null when the extra is absent or is not a Long. This covers a null
    // planEndDate passed to Launcher.launch.
    val endsAt = intent.extras?.get(EXTRA_PLAN_END_DATE) as? Long
    val type = intent.getStringExtra(EXTRA_SUBSCRIPTION_TYPE)
    // Without an end date or a type the screen closes at once; the return keeps the later view
    // setup from running.
    if (endsAt == null || type == null) {
      finish()
      return
    }
    planEndDate = Date(endsAt)
    subscriptionType = SubscriptionType.fromSubscriptionTypeName(type)

    // LinkMovementMethod on the next line makes the links inside the parsed HTML respond to taps.
    binding.titleText.text = Html.fromHtml(getString(AppStrings.cancelationNoteHtml), Html.FROM_HTML_MODE_LEGACY)
    binding.titleText.movementMethod = LinkMovementMethod.getInstance()
    val date = planEndDate.getFormattedDayMonthYear()
    // Uses the default locale's formatting. The date string is filled into the resource's format
    // pattern.
    binding.captionText.text = String.format(getString(AppStrings.expiresOn), date)

    setSupportActionBar(binding.toolbar)
    binding.toolbar.setNavigationIcon(AppIcons.navigationIcon)
    binding.toolbar.setNavigationOnClickListener { NavUtils.navigateUpFromSameTask(this) }

    // The analytics event always reports the GOOGLE raw name. That is consistent with the check
    // below, which hides this text for every other type so that only GOOGLE users can tap it.
    binding.titleText.setOnClickListener {
      analyticsTracker.trackUncancelSubscriptionPressed(SubscriptionType.GOOGLE.rawName)
      appNavigator.openSubscriptionPage(this, Referrer.Unknown)
    }

    if (subscriptionType == SubscriptionType.GOOGLE) {
      binding.titleText.visibility = View.VISIBLE
    } else {
      binding.titleText.visibility = View.GONE
    }

    binding.rootLayout.applyWindowInsetsPadding()
  }

  companion object Launcher {
    private const val EXTRA_PLAN_END_DATE = "ends_at"
    private const val EXTRA_SUBSCRIPTION_TYPE = "type"

    fun launch(context: Context, planEndDate: Date?, subscriptionType: SubscriptionType) {
      val launchIntent = Intent(context, CanceledSubscriptionStateActivity::class.java)
      // planEndDate?.time is null when no date is given, which onCreate turns into an immediate
      // finish.
      launchIntent.putExtra(EXTRA_PLAN_END_DATE, planEndDate?.time)
      launchIntent.putExtra(EXTRA_SUBSCRIPTION_TYPE, subscriptionType.rawName)
      context.startActivity(launchIntent)
    }
  }
}
