/*
 * Stores plans keyed by their plan string; Gson and Room both use the plan_duration_days name for
 * the duration.
 */
package com.fenrenex.app.common.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "user_plan")
data class UserPlan(
    @PrimaryKey
    val plan: String,
    @SerializedName("plan_duration_days")
    @ColumnInfo(name = "plan_duration_days")
    val planDurationDays: Int
)
