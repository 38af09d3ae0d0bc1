/*
 * Holds a user record read from JSON through Gson field annotations and derives subscription facts
 * from its raw plan fields. The private plan and subscription-type strings are mapped to Plan and
 * SubscriptionType on every read, with no caching. state joins that plan with the renewal and
 * cancel dates and the day count into a UserState, and canRedeemVoucher builds on state. Instances
 * never change: updatePlanCancelDate hands back a copy.
 */
package com.fenrenex.models.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import com.fenrenex.models.billing.GooglePlaySubscription
import java.util.Date
import java.util.concurrent.TimeUnit

@Keep
data class FenrenexUser(
    @Expose @SerializedName("old_id") val oldId: String,
    @Expose val id: String,
    @Expose @SerializedName("firstname") val nickname: String? = null,
    @Expose val userName: String?,
    @Expose(deserialize = true, serialize = false) val email: String?,
    @Expose val fromId: String?,
    @Expose @SerializedName("had_trial") val hadTrial: Boolean,
    @Expose @SerializedName("plan") private val planName: String?,
    @Expose @SerializedName("tier") val tier: String? = null,
    @Expose val preferences: UserPreferences,
    @Expose @SerializedName("plan_renews_at") val planRenewsAt: Date?,
    @Expose @SerializedName("plan_begins_at") val planBeginDate: Date?,
    @Expose @SerializedName("plan_canceled_at") val planCancelDate: Date?,
    @Expose @SerializedName("plan_subscription_type") private val subscriptionTypeName: String?,
    @Expose @SerializedName("plan_display_name") private val planDisplayName: String? = null,
    @Expose @SerializedName("plan_product_id") val planProductId: String? = null,
    @Expose @SerializedName("last_ip_country") val lastIpCountry: String?,
    @Expose @SerializedName("login_methods") val loginMethods: List<String>?,
    @Expose @SerializedName("id_signature") val userIdSignature: String? = null,
    @Expose @SerializedName("stripe_discount") val stripeDiscount: StripeDiscount? = null
) {

    val hasLosslessAccess: Boolean
        get() {
            // True when tier equals any of the three tier constants declared alongside this class.
            return tier == LEGACY_USERS_LOSSLESS_TIER || tier == LOSSLESS_TIER || tier == PREMIUM_PLUS_CONCERTS_TIER
        }

    val plan: Plan? get() = Plan.fromPlanName(planName)
    val subscriptionType: SubscriptionType? get() = SubscriptionType.fromSubscriptionTypeName(subscriptionTypeName)

    val state: UserState
        get() {
            // A plan that is missing or unrecognised counts as FREE.
            return when (plan ?: Plan.FREE) {
                Plan.PREMIUM, Plan.PREMIUM_TRIAL_OPT_OUT -> {
                    UserState.Subscribed(
                        daysLeft = currentPlanDaysLeft,
                        subscriptionType = subscriptionType!!,
                        endsAt = planRenewsAt,
                        canceledAt = planCancelDate,
                        planDisplayName = planDisplayName ?: ""
                    )
                }
                Plan.PREMIUM_TRIAL_OPT_IN ->
                    UserState.TrialOptIn(daysLeft = currentPlanDaysLeft)
                // A user who never had a trial is offered the opt-out trial.
                Plan.FREE -> UserState.Free(shouldBeOfferedOptOutTrial = !hadTrial)
            }
        }

    // Six- and twelve-month prepaid plans cannot take a voucher
    private fun allowsForVoucher(plan: Plan): Boolean =
        plan.rawName.run { !contains("ppc-6m") && !contains("ppc-12m") } &&
            subscriptionType == SubscriptionType.STRIPE


    fun canRedeemVoucher(): Boolean {
        // Free users can always redeem, trial users never, and subscribers only on Stripe plans
        // that are not six- or twelve-month prepaid.
        return when (state) {
            is UserState.Free -> true
            is UserState.Subscribed -> plan?.let { allowsForVoucher(it) } ?: false
            else -> false
        }
    }

    /**
     * Whole days to renewal plus one, so the last partial day still counts; 2.5 days left gives 2
     * + 1 = 3, and no renewal date gives 0.
     */
    val currentPlanDaysLeft: Int
        get() =
            planRenewsAt?.time?.let { expirationMillis ->
                val diff = expirationMillis - System.currentTimeMillis()
                (TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) + 1).toInt()
            } ?: 0

    fun updatePlanCancelDate(googlePlaySubscription: GooglePlaySubscription): FenrenexUser {
        // On a canceled Google subscription, returns a copy with the cancel date set to now;
        // otherwise returns this same instance.
        return takeIf { googlePlaySubscription.status == GooglePlaySubscription.Status.HAS_CANCELED_GOOGLE_SUBSCRIPTION }
            ?.copy(planCancelDate = Date()) ?: this
    }

}
