/*
 * Models the signed-in user as Gson reads it from JSON, and turns raw plan, subscription-type and
 * tier strings into the app's view of access. Plan and subscription type are parsed again on every
 * read. state combines them with the renewal date to build a UserState. The object is immutable,
 * so a Google Play cancel produces a new copy.
 */
package com.fenrenex.app.common.data.model

import com.google.gson.annotations.SerializedName
import com.fenrenex.app.common.data.repository.GooglePlaySubscription
import java.util.Date
import java.util.concurrent.TimeUnit

data class FenrenexUser(
    @SerializedName("old_id") val oldId: String,
    val id: String,
    val userName: String?,
    val email: String,
    val fromId: String?,
    @SerializedName("had_trial") val hadTrial: Boolean,
    @SerializedName("plan") private val planName: String?,
    @SerializedName("tier") val tier: String? = null,
    val preferences: UserPreferences,
    @SerializedName("plan_renews_at") val planRenewsAt: Date?,
    @SerializedName("plan_begins_at") val planBeginDate: Date?,
    @SerializedName("plan_canceled_at") val planCancelDate: Date?,
    @SerializedName("plan_subscription_type") private val subscriptionTypeName: String?,
    @SerializedName("plan_display_name") private val planDisplayName: String? = null,
    @SerializedName("encrypted_email") val encryptedEmail: String,
    @SerializedName("last_ip_country") val lastIpCountry: String?,
    @SerializedName("login_methods") val loginMethods: List<String>?,
    @SerializedName("id_signature") val userIdSignature: String? = null,
    @SerializedName("stripe_discount") val stripeDiscount: StripeDiscount? = null
) {
    val subscriptionType
        get() = SubscriptionType.fromSubscriptionTypeName(subscriptionTypeName)

    val plan
        get() = Plan.fromPlanName(planName)

    /**
     * Counts whole days until renewal, plus one: a renewal 36 hours away gives 1 + 1 = 2. With no
     * renewal date the result is 0.
     */
    val currentPlanDaysLeft: Int
        get() {
            val endDate = planRenewsAt ?: return 0

            val remains = endDate.time - System.currentTimeMillis()
            return (TimeUnit.DAYS.convert(remains, TimeUnit.MILLISECONDS) + 1).toInt()
        }

    /**
     * A missing plan counts as free. For premium plans, the !! makes a null subscription type
     * throw, and a missing display name becomes an empty string.
     */
    val state: UserState
        get() = when (plan ?: Plan.FREE) {
            Plan.PREMIUM,
            Plan.PREMIUM_TRIAL_OPT_OUT ->
                UserState.Subscribed(
                    daysLeft = currentPlanDaysLeft,
                    subscriptionType = subscriptionType!!,
                    endsAt = planRenewsAt,
                    canceledAt = planCancelDate,
                    planDisplayName = planDisplayName ?: ""
                )

            Plan.PREMIUM_TRIAL_OPT_IN ->
                UserState.TrialOptIn(
                    daysLeft = currentPlanDaysLeft
                )

            // Only users who never had a trial are offered the opt-out trial.
            Plan.FREE -> UserState.Free(
                shouldBeOfferedOptOutTrial = !hadTrial
            )
        }

    /**
     * LEGACY_USERS_LOSSLESS_TIER is declared null, so a user with no tier also passes this check.
     */
    val hasLosslessAccess: Boolean
        get() = tier == LEGACY_USERS_LOSSLESS_TIER ||
            tier == LOSSLESS_TIER

    /**
     * Sets the cancel date to the current time only when Play reports the subscription canceled.
     * Otherwise it returns this same instance.
     */
    fun updatePlanCancelDate(googlePlaySubscription: GooglePlaySubscription): FenrenexUser =
        if (googlePlaySubscription.state == GooglePlaySubscription.State.HAS_CANCELED_GOOGLE_SUBSCRIPTION) {
            copy(planCancelDate = Date())
        } else {
            this
        }
}
