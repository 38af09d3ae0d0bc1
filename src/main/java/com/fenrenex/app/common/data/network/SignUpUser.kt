/*
 * Holds the fields of an email signup request; each @SerializedName gives the JSON key Gson uses,
 * so some keys differ from the property name (clientDetails is "signup_ua", createdAt is
 * "first_contact_at", userId is "id").
 */
package com.fenrenex.app.common.data.network

import com.google.gson.annotations.SerializedName

/**
 * userId and userIdSignature default to null, so callers can leave them out. planDurationDays and
 * createdAt are nullable too, but they have no default and must be passed explicitly.
 */
data class SignUpUser(
  @SerializedName("email")
  val email: String,
  @SerializedName("username")
  val username: String,
  @SerializedName("from_id")
  val fromId: String,
  @SerializedName("password")
  val password: String,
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
