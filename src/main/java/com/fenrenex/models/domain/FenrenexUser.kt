package com.fenrenex.models.domain

import P9.a_2
import P9.c_2
import androidx.annotation.Keep
import com.fenrenex.models.billing.GooglePlaySubscription
import java.util.Date
import java.util.concurrent.TimeUnit

@Keep
data class FenrenexUser(
    @a_2 @c_2("old_id") val oldId: String,
    @a_2 val id: String,
    @a_2 @c_2("firstname") val nickname: String? = null,
    @a_2 val userName: String?,
    @a_2(deserialize = true, serialize = false) val email: String?,
    @a_2 val fromId: String?,
    @a_2 @c_2("had_trial") val hadTrial: Boolean,
    @a_2 @c_2("plan") private val planName: String?,
    @a_2 @c_2("tier") val tier: String? = null,
    @a_2 val preferences: UserPreferences,
    @a_2 @c_2("plan_renews_at") val planRenewsAt: Date?,
    @a_2 @c_2("plan_begins_at") val planBeginDate: Date?,
    @a_2 @c_2("plan_canceled_at") val planCancelDate: Date?,
    @a_2 @c_2("plan_subscription_type") private val subscriptionTypeName: String?,
    @a_2 @c_2("plan_display_name") private val planDisplayName: String? = null,
    @a_2 @c_2("plan_product_id") val planProductId: String? = null,
    @a_2 @c_2("last_ip_country") val lastIpCountry: String?,
    @a_2 @c_2("login_methods") val loginMethods: List<String>?,
    @a_2 @c_2("id_signature") val userIdSignature: String? = null,
    @a_2 @c_2("stripe_discount") val stripeDiscount: StripeDiscount? = null
) {

    val hasLosslessAccess: Boolean
        get() {
            // LEGACY_USERS_LOSSLESS_TIER is null, so a user with no tier also counts as having
            // lossless access.
            return tier == LEGACY_USERS_LOSSLESS_TIER || tier == LOSSLESS_TIER || tier == PREMIUM_PLUS_CONCERTS_TIER
        }

    val plan: Plan? get() = Plan.fromPlanName(planName)
    val subscriptionType: SubscriptionType? get() = SubscriptionType.fromSubscriptionTypeName(subscriptionTypeName)

    val state: UserState
        get() {
            // A missing or unrecognised plan is handled as FREE.
            return when (plan ?: Plan.FREE) {
                Plan.PREMIUM, Plan.PREMIUM_TRIAL_OPT_OUT -> {
                    // Requires a subscription type for premium plans; a null subscriptionTypeName
                    // throws here.
                    UserState.Subscribed(
                        daysLeft = currentPlanDaysLeft,
                        subscriptionType = subscriptionType!!,
                        renewingDate = planRenewsAt,
                        canceledAt = planCancelDate,
                        productDisplayName = planDisplayName ?: ""
                    )
                }
                Plan.PREMIUM_TRIAL_OPT_IN ->
                    UserState.TrialOptIn(daysLeft = currentPlanDaysLeft)
                // A trial can be offered only to users who never had one.
                Plan.FREE -> UserState.Free(canStartTrial = !hadTrial)
            }
        }

    // Six- and twelve-month prepaid plans cannot take a voucher
    private fun allowsForVoucher(plan: Plan): Boolean =
        plan.rawName.run { !contains("ppc-6m") && !contains("ppc-12m") } &&
            subscriptionType == SubscriptionType.STRIPE


    /**
     * Trial opt-in users can never redeem a voucher; subscribers need a Stripe plan that isn't
     * six- or twelve-month prepaid.
     */
    fun canRedeemVoucher(): Boolean {
        return when (state) {
            is UserState.Free -> true
            is UserState.Subscribed -> plan?.let { allowsForVoucher(it) } ?: false
            else -> false
        }
    }

    /**
     * Whole days are truncated toward zero, then one is added. For example, 36 hours left gives 1
     * + 1 = 2, and 2 hours past renewal still gives 1. No renewal date gives 0.
     */
    val currentPlanDaysLeft: Int
        get() =
            planRenewsAt?.time?.let { expirationMillis ->
                val diff = expirationMillis - System.currentTimeMillis()
                (TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) + 1).toInt()
            } ?: 0

    /**
     * Only a canceled Google subscription stamps the cancel date, using the current time.
     * Otherwise the same instance is returned.
     */
    fun updatePlanCancelDate(googlePlaySubscription: GooglePlaySubscription): FenrenexUser {
        return takeIf { googlePlaySubscription.status == GooglePlaySubscription.Status.HAS_CANCELED_GOOGLE_SUBSCRIPTION }
            ?.copy(planCancelDate = Date()) ?: this
    }

}
