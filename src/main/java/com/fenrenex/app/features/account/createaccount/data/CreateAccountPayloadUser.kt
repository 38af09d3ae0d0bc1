/*
 * Holds the new account's user record as Gson writes it, under JSON keys that differ from the
 * property names, such as clientDetails sent as "signup_ua", planName as "plan" and createdAt as
 * "first_contact_at".
 */
package com.fenrenex.app.features.account.createaccount.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class CreateAccountPayloadUser(@field:SerializedName("email")
                              val email: String,
                              @field:SerializedName("username")
                              val username: String,
                              @field:SerializedName("firstname")
                              val firstname: String?,
                              @field:SerializedName("from_id")
                              val fromId: String,
                              @field:SerializedName("password")
                              val password: String,
                              @field:SerializedName("signup_ua")
                              val clientDetails: String,
                              @field:SerializedName("plan")
                              val planName: String,
                              @field:SerializedName("plan_duration_days")
                              val planDurationDays: Int?,
                              @field:SerializedName("first_contact_at")
                              val createdAt: Long?,
                              @field:SerializedName("id")
                              val userId: String? = null,
                              @field:SerializedName("id_signature")
                              val userIdSignature: String? = null)
