/*
 * Extension helpers and tier constants for the user model, covering expiry checks, voucher and
 * cancel status, and date conversion and formatting.
 */
@file:JvmName("FenrenexUserKt")

package com.fenrenex.models.domain

import com.fenrenex.models.billing.GooglePlaySubscription
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Zero and negative day counts also match; an uncanceled subscriber is never about to expire.
 */
fun UserState.Subscribed.isAboutToExpire() = daysLeft <= 3 && canceledAt != null

fun UserState.TrialOptIn.isAboutToExpire() = daysLeft <= 3

/**
 * Builds a fresh long-style formatter in the device locale on every call.
 */
private fun getSubscriptionEndDateFormatter(): DateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault())

val LEGACY_USERS_LOSSLESS_TIER: String? = null

const val LOSSLESS_TIER = "lossless"

const val STANDARD_TIER = "standard"

const val PREMIUM_PLUS_CONCERTS_TIER = "gch"

/**
 * endDate is in seconds and is turned into milliseconds; null stays null.
 */
fun StripeDiscount.endDateInMillis(): Long? = endDate?.let { TimeUnit.SECONDS.toMillis(it.toLong()) }

/**
 * Only an exact 100 percent discount counts; a missing discount gives false.
 */
fun FenrenexUser.isOnFullVoucher(): Boolean = when (this.stripeDiscount?.percentOff) {
    100f -> true
    else -> false
}

fun UserState.isCanceled(): Boolean {
    return this is UserState.Subscribed && canceledAt != null
}

fun Date.getFormattedDayMonthYear(): String = getSubscriptionEndDateFormatter().format(this)

fun Date.plusDays(days: Long): Date = Date(time + TimeUnit.DAYS.toMillis(days))

/**
 * Drops any fraction of a second.
 */
fun Date.getTimeStampSeconds() = TimeUnit.SECONDS.convert(time, TimeUnit.MILLISECONDS)

fun FenrenexUser.hasNoRenewingSubscription(googleSubscription: GooglePlaySubscription) =
    if (subscriptionType == SubscriptionType.GOOGLE) googleSubscription.isNotRenewing else plan?.isPremium() != true || planCancelDate != null
