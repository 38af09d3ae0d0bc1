/*
 * Shows the user's active subscription and acts as the View of an injected presenter. onCreate
 * injects dependencies, then reads the plan end date and subscription type name from the extras
 * that start put in the intent. It binds itself to the presenter only after that. The presenter
 * calls back to set the renewal text, to show or hide the upgrade/downgrade button, to open
 * ChangeTierDialog or the FAQ link, or to start the churn survey. Clicks on cancel and on the tier
 * button go back to the presenter.
 */
package com.fenrenex.app.subscriptions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NavUtils
import com.fenrenex.app.R
import com.fenrenex.app.churnsurvey.ChurnSurveyActivity
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.model.SubscriptionType
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.player.ui.settings.ChangeTierDialog
import kotlinx.android.synthetic.main.activity_active_subscription_state.*
import java.util.Date
import javax.inject.Inject

class ActiveSubscriptionStateActivity : AppCompatActivity(), ActiveSubscriptionStatePresenter.View {

    @Inject
    lateinit var presenter: ActiveSubscriptionStatePresenter
    /**
     * Set in onCreate from the KEY_ENDS_AT extra; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var planEndDate: Date

    private var subscriptionType: SubscriptionType? = null

    /**
     * Returns the rawName that start stored under KEY_SUBSCRIPTION_TYPE.
     */
    override fun getSubscriptionTypeName(): String = intent.extras.getString(KEY_SUBSCRIPTION_TYPE)

    override fun showError(error: RetrofitException) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before bindView, or the lateinit presenter is unset.
        createViewComponent(this).inject(this)
        setContentView(R.layout.activity_active_subscription_state)

        // Both fields are filled before bindView, so the presenter can read them as soon as it is
        // bound.
        planEndDate = Date(intent.extras.get(KEY_ENDS_AT) as Long)
        subscriptionType = SubscriptionType.fromSubscriptionTypeName(getSubscriptionTypeName())
        presenter.bindView(this)

        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back_grey)
        toolbar.setNavigationOnClickListener { NavUtils.navigateUpFromSameTask(this) }

        cancel.setOnClickListener {
            presenter.onCancelClicked()
        }

        upgrade_downgrade.setOnClickListener {
            // The button's current label picks the action, so showUpgradeButton and
            // showDowngradeButton must keep the text in step with the mode.
            if (upgrade_downgrade.text == this.getString(R.string.upgrade_subscription)) {
                presenter.onUpgradeClicked()
            } else {
                presenter.onDowngradeClicked()
            }
        }
    }

    override fun showRenewalInfo(renewalDate: String) {
        renewal.text = getString(R.string.subscription_renewal, renewalDate)
    }

    override fun showChurnSurvey() {
        // Passes the type parsed in onCreate, then finishes so Back does not return to this
        // screen.
        ChurnSurveyActivity.start(this, subscriptionType)
        finish()
    }

    override fun showUpgradeButton() {
        upgrade_downgrade.visibility = VISIBLE
        upgrade_downgrade.text = this.getString(R.string.upgrade_subscription)
    }

    override fun showDowngradeButton() {
        upgrade_downgrade.visibility = VISIBLE
        upgrade_downgrade.text = this.getString(R.string.downgrade_subscription)
    }

    override fun hideUpgradeDowngradeButton() {
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        upgrade_downgrade.visibility = INVISIBLE
    }

    override fun showUpgradeDialog(price: String, onUpgradeRequested: () -> Unit) {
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
        val i = Intent(Intent.ACTION_VIEW, Uri.parse(resources.getString(R.string.upgrade_downgrade_faq_link)))
        startActivity(i)
    }

    /**
     * Opens the same dialog as showUpgradeDialog, filled with the premium tier strings instead of
     * the premium plus ones.
     */
    override fun showDowngradeDialog(price: String, onUpgradeRequested: () -> Unit) {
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

        fun start(context: Context, endsAt: Date?, subscriptionType: SubscriptionType) {
            val intent = Intent(context, ActiveSubscriptionStateActivity::class.java)
            // Stores the end as epoch milliseconds, which onCreate turns back into a Date.
            intent.putExtra(KEY_ENDS_AT, endsAt?.time)
            // getSubscriptionTypeName reads this back, and
            // SubscriptionType.fromSubscriptionTypeName parses it.
            intent.putExtra(KEY_SUBSCRIPTION_TYPE, subscriptionType.rawName)
            context.startActivity(intent)
        }
    }
}
