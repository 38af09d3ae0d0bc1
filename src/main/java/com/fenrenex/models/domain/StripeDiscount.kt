/*
 * Gson model of a Stripe discount, where every field is nullable and so may be absent.
 */
package com.fenrenex.models.domain

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class StripeDiscount(
    @SerializedName("coupon_id")
    val couponId: String?,
    @SerializedName("percent_off")
    val percentOff: Float?,
    @SerializedName("end")
    val endDate: Long?,
)
