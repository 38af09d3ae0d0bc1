/*
 * Builds one subscription offer per store price for a given user. Each price's product id is
 * mapped to a tier, and a long, locale-formatted date is computed from today plus a number of days
 * taken from the app version name. The user's state decides whether the offer includes a trial and
 * that date. Only the premium audio monthly tier turns on the lossless benefit flag.
 */
package app.purchase

import app.config.AppConfigUtils
import com.fenrenex.billing.domain.models.Price
import com.fenrenex.core.util.BuildConfigProvider
import com.fenrenex.models.billing.Tier
import com.fenrenex.models.domain.FenrenexUser
import com.fenrenex.models.domain.UserState
import com.fenrenex.models.domain.plusDays
import subscription2.SubscriptionDetails
import java.text.DateFormat
import java.util.Date
import java.util.Locale

class SubscriptionOfferFactory(private val buildConfigProvider: BuildConfigProvider) {

    /**
     * Created once per factory with the device locale at that moment, so a later locale change is
     * not reflected.
     */
    private val dateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault())

    fun createOffers(user: FenrenexUser, prices: List<Price>): List<SubscriptionDetails> {
        return prices.map {
            // Throws IllegalArgumentException for any product id TierMapper does not know, which
            // aborts the whole list, not only this price.
            val tier = TierMapper.tierForProductId(it.productId)
            val priceString = it.priceString
            // The day offset is whatever versionToNumber returns for versionName, so offers built
            // from different app versions get different dates.
            val today = Date().plusDays(AppConfigUtils.versionToNumber(buildConfigProvider.get().versionName))
            // Although named as an end date, this string is passed as startDate, and only in the
            // branches that offer a trial.
            val newEndDate = dateFormat.format(today)
            val userState = user.state
            // Both the lossless monthly and lossless yearly product ids map to this tier, so both
            // offers get the flag.
            val shouldUsePrevious = tier == Tier.PREMIUM_AUDIO_MONTHLY
            // Used as the map result, so this when must cover every UserState. A trial with a date
            // is offered to Free users flagged for an opt-out trial and to TrialOptIn users.
            when (userState) {
                is UserState.Free -> {
                    if (userState.shouldBeOfferedOptOutTrial) {
                        SubscriptionDetails(
                            monthlyPrice = priceString,
                            yearlyPrice = it.priceString,
                            tier = tier,
                            startDate = newEndDate,
                            showLosslessBenefit = shouldUsePrevious,
                            offerTrial = true,
                            price = it
                        )
                    } else {
                        // startDate is omitted here and in the Subscribed branch, so the
                        // constructor's default value applies.
                        SubscriptionDetails(
                            monthlyPrice = priceString,
                            yearlyPrice = it.priceString,
                            tier = tier,
                            showLosslessBenefit = shouldUsePrevious,
                            offerTrial = false,
                            price = it
                        )
                    }
                }
                is UserState.TrialOptIn -> {
                    SubscriptionDetails(
                        monthlyPrice = priceString,
                        yearlyPrice = it.priceString,
                        tier = tier,
                        startDate = newEndDate,
                        showLosslessBenefit = shouldUsePrevious,
                        offerTrial = true,
                        price = it
                    )
                }
                is UserState.Subscribed -> {
                    SubscriptionDetails(
                        monthlyPrice = priceString,
                        yearlyPrice = it.priceString,
                        tier = tier,
                        showLosslessBenefit = shouldUsePrevious,
                        offerTrial = false,
                        price = it
                    )
                }
            }
        }
    }
}
