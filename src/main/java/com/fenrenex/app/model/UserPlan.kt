/*
 * Gson model of a plan name and its length in days, read from plan_duration_days.
 */
package com.fenrenex.app.model

import com.google.gson.annotations.SerializedName

data class UserPlan(
    val plan: String,
    @SerializedName("plan_duration_days") val planDurationDays: Int
)
