/*
 * Helpers around the user model: tier constants, expiry and cancel checks, and Date conversion and
 * formatting. The formatter is built once, with the default locale at the time it is created.
 */
@file:JvmName("FenrenexUserKt")

package com.fenrenex.app.common.data.model

import com.fenrenex.app.common.data.repository.GooglePlaySubscription
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

const val STANDARD_TIER = "standard"
const val LOSSLESS_TIER = "lossless"
val LEGACY_USERS_LOSSLESS_TIER: String? = null

private val subscriptionEndDateFormatter = DateFormat.getDateInstance(
    DateFormat.LONG,
    Locale.getDefault()
)

/**
 * Only a canceled subscription with three or fewer days left counts as about to expire.
 */
fun UserState.Subscribed.isAboutToExpire() = daysLeft <= 3 && canceledAt != null

fun UserState.TrialOptIn.isAboutToExpire() = daysLeft <= 3

fun UserState.isCanceled() = this is UserState.Subscribed && canceledAt != null

/**
 * Stripe end dates are in seconds. A null end date stays null.
 */
fun StripeDiscount.endDateInMillis() = endDate?.run { TimeUnit.SECONDS.toMillis(this) }

fun FenrenexUser.isOnFullVoucher() = stripeDiscount?.percentOff == 100f

/**
 * Google subscriptions use Play's renewal status. Any other type counts as not renewing when the
 * plan isn't premium or has a cancel date.
 */
fun FenrenexUser.hasNoRenewingSubscription(googleSubscription: GooglePlaySubscription): Boolean =
    when (subscriptionType) {
        SubscriptionType.GOOGLE -> googleSubscription.isNotRenewing()
        else -> plan?.isPremium != true || planCancelDate != null
    }

/**
 * Truncates, so 1999 ms gives 1 second.
 */
val Date.timeStampSeconds: Long
    get() = TimeUnit.SECONDS.convert(time, TimeUnit.MILLISECONDS)

val Date.formattedDayMonthYear: String
    get() = subscriptionEndDateFormatter.format(this)

fun Date.plusDays(days: Long): Date {
    val plusTime = TimeUnit.DAYS.toMillis(days)
    return Date(time + plusTime)
}
