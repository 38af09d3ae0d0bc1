/*
 * Gson-mapped payload for signing up through a social provider: the provider access token, client
 * credentials, plan choice, optional marketing preferences and terms flag, plus an optional signed
 * user id.
 */
package com.fenrenex.account.authentication.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SocialSignUpUser(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("password") val password: String?,
    @SerializedName("client_id") val clientId: String,
    @SerializedName("client_secret") val clientSecret: String,
    @SerializedName("terms_accepted") val termsAccepted: Boolean?,
    @SerializedName("preferences") val preferences: MarketingPreferences?,
    @SerializedName("signup_ua") val clientDetails: String,
    @SerializedName("plan") val planName: String,
    @SerializedName("plan_duration_days") val planDurationDays: Int?,
    @SerializedName("first_contact_at") val createdAt: Long?,
    @SerializedName("id") val userId: String? = null,
    @SerializedName("id_signature") val userIdSignature: String? = null
)
