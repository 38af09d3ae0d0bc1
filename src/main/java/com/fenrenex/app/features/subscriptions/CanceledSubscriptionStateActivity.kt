/*
 * Shows the screen for a subscription that has been canceled but still runs until an end date,
 * which it reads from two intent extras written by start. If either extra is missing, onCreate
 * finishes the activity before wiring any views. Otherwise it fills the end-date description, sets
 * up the toolbar's up navigation, and shows the resubscribe link only for GOOGLE subscriptions.
 * Tapping that link logs an analytics event and opens SubscriptionActivity.
 */
package com.fenrenex.app.features.subscriptions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NavUtils
import com.fenrenex.app.R
import com.fenrenex.app.common.data.model.SubscriptionType
import com.fenrenex.app.common.data.model.getFormattedDayMonthYear
import com.fenrenex.app.common.presentation.utils.fromHtml
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.di.view.createViewComponent
import java.util.Date
import javax.inject.Inject

class CanceledSubscriptionStateActivity : AppCompatActivity() {

    @Inject
    lateinit var analyticsTracker: BaseAnalyticsTracker

    /**
     * Used only in the GOOGLE comparison that decides whether the resubscribe link is shown.
     */
    private var subscriptionType: SubscriptionType? = null
    /**
     * Assigned only after the ends-at extra passes its check, so the later description code always
     * sees it initialized.
     */
    private lateinit var planEndDate: Date

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        createViewComponent().inject(this)

        setContentView(R.layout.activity_canceled_subscription_state)

        // The extra is read untyped and safe-cast to Long, so a missing or non-Long value finishes
        // the activity and returns before anything can read planEndDate.
        val endsAt = intent.extras?.get(KEY_ENDS_AT) as? Long ?: run {
            finish()
            return
        }
        planEndDate = Date(endsAt)

        val subscriptionTypeName = intent.getStringExtra(KEY_SUBSCRIPTION_TYPE) ?: run {
            finish()
            return
        }
        subscriptionType = SubscriptionType.fromSubscriptionTypeName(subscriptionTypeName)

        // fromHtml together with LinkMovementMethod lets any markup links in the resubscribe
        // string render and respond to taps.
        findViewById<TextView>(R.id.resubscribe_tv).text = getString(R.string.resubscribe).fromHtml()
        findViewById<TextView>(R.id.resubscribe_tv).movementMethod = LinkMovementMethod.getInstance()

        // The string resource is a format template, and the end date formatted as day, month and
        // year fills its placeholder.
        findViewById<TextView>(R.id.tier_description).text = getString(R.string.subscription_end_description)
                .format(planEndDate.getFormattedDayMonthYear())

        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_back_grey)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { NavUtils.navigateUpFromSameTask(this) }

        findViewById<TextView>(R.id.resubscribe_tv).setOnClickListener {
            // Always reports GOOGLE, because the view is visible only when the subscription type
            // is GOOGLE.
            analyticsTracker.trackPressedUncancelSubscription(SubscriptionType.GOOGLE.rawName)
            SubscriptionActivity.start(this)
        }

        if(subscriptionType == SubscriptionType.GOOGLE) {
            findViewById<TextView>(R.id.resubscribe_tv).visibility = (View.VISIBLE)
        } else {
            findViewById<TextView>(R.id.resubscribe_tv).visibility = (View.GONE)
        }

    }

    companion object {

        private const val KEY_ENDS_AT = "ends_at"
        private const val KEY_SUBSCRIPTION_TYPE = "type"

        /**
         * The end date is stored as epoch milliseconds and the type as its rawName, which onCreate
         * turns back into a SubscriptionType; a null endsAt leaves no Long extra, so the activity
         * finishes at once.
         */
        fun start(context: Context, endsAt: Date?, subscriptionType: SubscriptionType) {
            val intent = Intent(context, CanceledSubscriptionStateActivity::class.java).apply {
                putExtra(KEY_ENDS_AT, endsAt?.time)
                putExtra(KEY_SUBSCRIPTION_TYPE, subscriptionType.rawName)
            }
            context.startActivity(intent)
        }
    }

}
