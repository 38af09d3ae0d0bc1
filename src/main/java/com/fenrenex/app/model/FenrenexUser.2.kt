/*
 * Holds the subscription tier names and helpers for subscription state. A subscription warns of
 * expiry within three days, and a renewal check asks the Google Play subscription for Google users
 * and the plan for everyone else. Date helpers give epoch seconds, long locale dates and day
 * offsets.
 */
package com.fenrenex.app.model

import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

const val LOSSLESS_TIER = "lossless"
const val STANDARD_TIER = "standard"
val LEGACY_USERS_LOSSLESS_TIER = null as String?

private val subscriptionEndDateFormatter = DateFormat.getDateInstance(
    DateFormat.LONG,
    Locale.getDefault()
)

val UserState.Subscribed.isAboutToExpire: Boolean
    get() {
        val subscriptionCardinalSign = 3
        // A subscription only counts as expiring when it is canceled and three or fewer days
        // remain.
        return daysLeft <= subscriptionCardinalSign && canceledAt != null
    }

val UserState.TrialOptIn.isAboutToExpire: Boolean
    get() {
        val subscriptionCanceledCardinalSign = 3
        return daysLeft <= subscriptionCanceledCardinalSign
    }

val UserState.isCanceled
    get() : Boolean {
        return this is UserState.Subscribed && this.canceledAt != null
    }

fun FenrenexUser.hasNoRenewingSubscription(googleSubscription: GooglePlaySubscription): Boolean {
    return if (subscriptionType == SubscriptionType.GOOGLE) {
        googleSubscription.isNotRenewing
    } else {
        // Non-Google users are not renewing when the plan is missing, is not premium, or has a
        // cancel date.
        plan?.isPremium != true || planCancelDate != null
    }
}

val Date.timeStampSeconds: Long
    get() = TimeUnit.SECONDS.convert(this.time, TimeUnit.MILLISECONDS)

val Date.formattedDayMonthYear: String
    get() = subscriptionEndDateFormatter.format(this)

fun Date.plusDays(days: Long): Date {
    return Date(time + TimeUnit.DAYS.toMillis(days))
}
