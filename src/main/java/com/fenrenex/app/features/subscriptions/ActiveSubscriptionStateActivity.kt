/*
 * Shows the state of an active subscription (its plan, its renewal text, and the cancel and
 * upgrade or downgrade actions) as the passive view of ActiveSubscriptionStatePresenter. Callers
 * open it through start, which puts the end date as epoch milliseconds and the type's raw name
 * into the intent extras. onCreate reads these back, injects dependencies and binds itself to the
 * presenter, which then drives the screen through the show and hide callbacks. The single
 * upgrade_downgrade button picks its action from whichever label the presenter last set.
 */
package com.fenrenex.app.features.subscriptions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NavUtils
import com.fenrenex.app.R
import com.fenrenex.app.common.data.model.SubscriptionType
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.core.di.view.createViewComponent
import com.fenrenex.app.core.player.ui.settings.ChangeTierDialog
import com.fenrenex.app.features.churnsurvey.ChurnSurveyActivity
import io.intercom.android.sdk.Intercom
import kotlinx.android.synthetic.main.activity_active_subscription_state.*
import java.util.Date
import javax.inject.Inject

class ActiveSubscriptionStateActivity : AppCompatActivity(), ActiveSubscriptionStatePresenter.View {

    /**
     * Parsed from the extras in onCreate and only passed on to the churn survey.
     */
    private var subscriptionType: SubscriptionType? = null

    @Inject
    lateinit var presenter: ActiveSubscriptionStatePresenter
    /**
     * Exposed through the View interface, so it is assigned in onCreate before bindView; reading a
     * lateinit before assignment throws.
     */
    override lateinit var planEndDate: Date

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run first so the lateinit presenter exists before bindView and the click handlers
        // use it.
        createViewComponent(this).inject(this)

        setContentView(R.layout.activity_active_subscription_state)

        // start stores endsAt?.time, so the launch needs a non-null endsAt; a missing value fails
        // the Long cast here.
        planEndDate = Date(intent.extras?.get(KEY_ENDS_AT) as Long)
        subscriptionType = SubscriptionType.fromSubscriptionTypeName(getSubscriptionTypeName())

        // Comes after setContentView and the extras parsing, because the presenter may call the
        // view methods that touch layout views and read planEndDate.
        presenter.bindView(this)

        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back_grey)
        toolbar.setNavigationOnClickListener { NavUtils.navigateUpFromSameTask(this) }
        cancel.setOnClickListener { presenter.onCancelClicked() }
        upgrade_downgrade.setOnClickListener {
            // Routes by the visible label. After showUpgradeButton the label equals
            // upgrade_subscription and the click goes to onUpgradeClicked; any other label,
            // including the downgrade one, goes to onDowngradeClicked.
            if (upgrade_downgrade.text == getString(R.string.upgrade_subscription)) {
                presenter.onUpgradeClicked()
            } else {
                presenter.onDowngradeClicked()
            }
        }
    }

    override fun getSubscriptionTypeName(): String {
        // The !! throws if the extra is absent; start always puts the type's rawName under this
        // key.
        return intent.extras?.getString(KEY_SUBSCRIPTION_TYPE)!!
    }

    override fun showPlanInfo(plan: String) {
        planInfo.text = getString(R.string.subscription_plan_info, plan)
    }

    override fun showRenewalInfo(endDate: String) {
        renewal.text = getString(R.string.subscription_renewal, endDate)
    }

    override fun showRenewalInfoFullVoucher(endDate: String) {
        renewal.text = getString(R.string.subscription_renewal_full_voucher, endDate)
    }

    override fun showRenewalInfoFullVoucherLifetime() {
        renewal.text = getString(R.string.subscription_renewal_full_voucher_lifetime)
    }

    override fun startCancellationFlowForFullVoucher(plan: String) {
        // Full-voucher plans are cancelled by opening an Intercom message composer pre-filled with
        // the plan name, not through an in-app step.
        Intercom.client().displayMessageComposer(getString(R.string.subscription_cancelation_voucher_intercom_message, plan))
    }

    override fun showChurnSurvey() {
        ChurnSurveyActivity.start(this, subscriptionType)
        // Finishing removes this screen, so going back from the survey does not return here.
        finish()
    }

    override fun showError(error: RetrofitException) {
    }

    override fun showUpgradeButton() {
        upgrade_downgrade.visibility = View.VISIBLE
        upgrade_downgrade.text = getString(R.string.upgrade_subscription)
    }

    override fun showDowngradeButton() {
        upgrade_downgrade.visibility = View.VISIBLE
        upgrade_downgrade.text = getString(R.string.downgrade_subscription)
    }

    override fun hideUpgradeDowngradeButton() {
        // INVISIBLE keeps the button's layout space, so the surrounding views do not shift.
        upgrade_downgrade.visibility = View.INVISIBLE
    }

    override fun showUpgradeDialog(price: String, onUpgradeRequested: () -> Unit) {
        // The upgrade target is the premium plus tier; the callback goes to ChangeTierDialog
        // unchanged.
        ChangeTierDialog.showChangeTierDialog(
                supportFragmentManager,
                getString(R.string.upgrade_tier_title),
                getString(R.string.upgrade_tier_description),
                price,
                getString(R.string.subscription_tier_premium_plus),
                getString(R.string.subscription_description_premium_plus),
                onUpgradeRequested
        )
    }

    override fun sendToUpgradeDowngradeFaqPage() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(resources.getString(R.string.upgrade_downgrade_faq_link))))
    }

    override fun showDowngradeDialog(price: String, onUpgradeRequested: () -> Unit) {
        // Same dialog as the upgrade, but it offers the premium tier with the downgrade texts.
        ChangeTierDialog.showChangeTierDialog(
                supportFragmentManager,
                getString(R.string.downgrade_tier_title),
                getString(R.string.downgrade_tier_description),
                price,
                getString(R.string.subscription_tier_premium),
                getString(R.string.subscription_description_premium),
                onUpgradeRequested
        )
    }

    companion object {
        private const val KEY_ENDS_AT = "ends_at"
        private const val KEY_SUBSCRIPTION_TYPE = "type"

        /**
         * Packs the only two extras that onCreate reads and starts the activity from the given
         * context.
         */
        fun start(context: Context, endsAt: Date?, subscriptionType: SubscriptionType) {
            with(Intent(context, ActiveSubscriptionStateActivity::class.java)) {
                putExtra(KEY_ENDS_AT, endsAt?.time)
                putExtra(KEY_SUBSCRIPTION_TYPE, subscriptionType.rawName)
                context.startActivity(this)
            }
        }
    }
}
