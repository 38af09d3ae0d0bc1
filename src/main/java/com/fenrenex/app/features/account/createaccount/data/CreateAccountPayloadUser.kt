package com.fenrenex.app.features.account.createaccount.data

import P9.c_2
import androidx.annotation.Keep

/**
 * Some keys differ from the property names: clientDetails is signup_ua, planName is plan,
 * createdAt is first_contact_at, userId is id. firstname, planDurationDays and createdAt may be
 * null, and userId and userIdSignature default to null when not passed.
 */
@Keep
data class CreateAccountPayloadUser(@field:c_2("email")
                              val email: String,
                              @field:c_2("username")
                              val username: String,
                              @field:c_2("firstname")
                              val firstname: String?,
                              @field:c_2("from_id")
                              val fromId: String,
                              @field:c_2("password")
                              val password: String,
                              @field:c_2("signup_ua")
                              val clientDetails: String,
                              @field:c_2("plan")
                              val planName: String,
                              @field:c_2("plan_duration_days")
                              val planDurationDays: Int?,
                              @field:c_2("first_contact_at")
                              val createdAt: Long?,
                              @field:c_2("id")
                              val userId: String? = null,
                              @field:c_2("id_signature")
                              val userIdSignature: String? = null)
