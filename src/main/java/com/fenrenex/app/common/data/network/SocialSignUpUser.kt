/*
 * Holds the fields of a token-based signup request. It uses the same JSON keys as SignUpUser for
 * signup_ua, plan, plan_duration_days, first_contact_at, id and id_signature, and adds
 * access_token, client_id and client_secret.
 */
package com.fenrenex.app.common.data.network

import com.google.gson.annotations.SerializedName

/**
 * password, termsAccepted and preferences are nullable and have no defaults, so every caller
 * passes them explicitly. preferences is a nested MarketingPreferences object under the
 * "preferences" key.
 */
data class SocialSignUpUser(
  @SerializedName("access_token")
  val accessToken: String,
  @SerializedName("password")
  val password: String?,
  @SerializedName("client_id")
  val clientId: String,
  @SerializedName("client_secret")
  val clientSecret: String,
  @SerializedName("terms_accepted")
  val termsAccepted: Boolean?,
  @SerializedName("preferences")
  val preferences: MarketingPreferences?,
  @SerializedName("signup_ua")
  val clientDetails: String,
  @SerializedName("plan")
  val planName: String,
  @SerializedName("plan_duration_days")
  val planDurationDays: Int?,
  @SerializedName("first_contact_at")
  val createdAt: Long?,
  @SerializedName("id")
  val userId: String? = null,
  @SerializedName("id_signature")
  val userIdSignature: String? = null
)
