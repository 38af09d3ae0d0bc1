/*
 * Holds a user account mapped from JSON by Gson and turns its raw plan, subscription and date
 * fields into app-level status. getState resolves the plan, then reads days left from the renewal
 * date and, for paid plans, the subscription type. updatePlanCancelDate folds in Google Play state
 * by returning a copy, since every field is val.
 */
package com.fenrenex.app.model

import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.concurrent.TimeUnit

data class FenrenexUser(
    @SerializedName("old_id")
    val oldId: String,
    val id: String,
    val userName: String?,
    val email: String,
    val fromId: String?,
    @SerializedName("had_trial")
    val hadTrial: Boolean,
    @SerializedName("plan")
    private val planName: String?,
    @SerializedName("tier")
    val tier: String? = null,
    val preferences: UserPreferences,
    @SerializedName("plan_renews_at")
    val planRenewsAt: Date?,
    @SerializedName("plan_begins_at")
    val planBeginDate: Date?,
    @SerializedName("plan_canceled_at")
    val planCancelDate: Date?,
    @SerializedName("plan_subscription_type")
    private val subscriptionTypeName: String?,
    @SerializedName("encrypted_email")
    val encryptedEmail: String,
    @SerializedName("last_ip_country")
    val lastIpCountry: String?,
    @SerializedName("login_methods")
    val loginMethods: List<String>?,
    @SerializedName("id_signature")
    val userIdSignature: String? = null
) {
    fun getSubscriptionType(): SubscriptionType? {
        return SubscriptionType.fromSubscriptionTypeName(subscriptionTypeName)
    }

    fun getPlan(): Plan? {
        return Plan.fromPlanName(planName)
    }

    val currentPlanDaysLeft: Int
        get() {
            return when (planRenewsAt != null) {
                // DAYS.convert truncates toward zero and one is then added: 36 hours left gives
                // 1+1=2, 10 hours past gives 0+1=1, and 30 hours past gives -1+1=0.
                true -> (planRenewsAt.time - System.currentTimeMillis()).let { TimeUnit.DAYS.convert(it, TimeUnit.MILLISECONDS) + 1 }.toInt()
                else -> 0
            }
        }

    fun getState(): UserState {
        // A missing or unknown plan counts as free
        return when (getPlan() ?: Plan.FREE) {
            Plan.FREE -> UserState.Free(hadTrial.not())
            Plan.PREMIUM_TRIAL_OPT_IN -> UserState.TrialOptIn(currentPlanDaysLeft)
            Plan.PREMIUM, Plan.PREMIUM_TRIAL_OPT_OUT -> {
                // Paid and opt-out trial plans need a subscription type name that resolves,
                // because a null from getSubscriptionType makes the !! throw.
                UserState.Subscribed(
                    daysLeft = currentPlanDaysLeft,
                    subscriptionType = getSubscriptionType()!!,
                    renewsAt = planRenewsAt,
                    canceledAt = planCancelDate
                )
            }
        }
    }

    fun getHasLosslessAccess(): Boolean {
        // A null tier matches neither value, so it gives false.
        return tier == LEGACY_USERS_LOSSLESS_TIER || tier == "lossless"
    }

    fun updatePlanCancelDate(googlePlaySubscription: GooglePlaySubscription): FenrenexUser {
        // Only a canceled Google subscription stamps the current time as the cancel date; any
        // other state returns this same instance unchanged.
        return if (googlePlaySubscription.state == GooglePlaySubscription.State.HAS_CANCELED_GOOGLE_SUBSCRIPTION) {
            copy(planCancelDate = Date())
        } else this
    }
}
