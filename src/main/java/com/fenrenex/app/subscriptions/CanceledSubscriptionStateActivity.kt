/*
 * Shows the state of a cancelled subscription. start puts the end date as epoch millis and the
 * type's raw name into the intent, and onCreate reads them back. It then shows the formatted end
 * date and offers a resubscribe link only for Google subscriptions. Tapping the link records
 * analytics and opens SubscriptionActivity.
 */
package com.fenrenex.app.subscriptions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NavUtils

import com.fenrenex.app.R
import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.model.SubscriptionType
import com.fenrenex.app.model.getFormattedDayMonthYear
import com.fenrenex.app.util.fromHtml

import java.util.Date

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_canceled_subscription_state.*

class CanceledSubscriptionStateActivity : AppCompatActivity() {

    @Inject lateinit var analyticsTracker: BaseAnalyticsTracker

    private lateinit var planEndDate: Date

    private var subscriptionType: SubscriptionType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // analyticsTracker is lateinit, so injection has to finish here before the click listener
        // can fire.
        createViewComponent(this).inject(this)

        setContentView(R.layout.activity_canceled_subscription_state)

        // start stores endsAt?.time, so a null endsAt leaves no Long here and the screen closes.
        planEndDate = Date(intent.extras?.get(KEY_ENDS_AT) as? Long ?: run {
            finish()
            return
        })
        subscriptionType = SubscriptionType.fromSubscriptionTypeName(subscriptionTypeName)

        // fromHtml turns the resource markup into styled text, and LinkMovementMethod makes any
        // links in it respond to taps.
        resubscribe_tv.text = getString(R.string.resubscribe).fromHtml()
        resubscribe_tv.movementMethod = LinkMovementMethod.getInstance()

        val formattedEndDate = planEndDate.getFormattedDayMonthYear()
        // The end date is put into the resource's format placeholder, for example a date string in
        // place of %s.
        tier_description.text = String.format(getString(R.string.subscription_end_description), formattedEndDate)

        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back_grey)
        // navigateUpFromSameTask goes to the parent activity declared for this activity in the
        // manifest.
        toolbar.setNavigationOnClickListener { NavUtils.navigateUpFromSameTask(this) }

        resubscribe_tv.setOnClickListener {
            // The link is visible only when the type is GOOGLE, so this fixed name matches the
            // shown type.
            analyticsTracker.trackPressedUncancelSubscription(SubscriptionType.GOOGLE.rawName)
            SubscriptionActivity.start(this)
        }

        // Any other type, including a null result from the lookup, hides the link.
        resubscribe_tv.visibility = if (subscriptionType == SubscriptionType.GOOGLE) View.VISIBLE else View.GONE
    }

    // Reads back the raw name that start stored under KEY_SUBSCRIPTION_TYPE.
    private val subscriptionTypeName: String
        get() = intent.getStringExtra(KEY_SUBSCRIPTION_TYPE)

    companion object {
        private const val KEY_ENDS_AT = "ends_at"

        private const val KEY_SUBSCRIPTION_TYPE = "type"

        fun start(context: Context, endsAt: Date?, subscriptionType: SubscriptionType) {
            val intent = Intent(context, CanceledSubscriptionStateActivity::class.java)
            intent.putExtra(KEY_ENDS_AT, endsAt?.time)
            intent.putExtra(KEY_SUBSCRIPTION_TYPE, subscriptionType.rawName)
            context.startActivity(intent)
        }
    }
}
