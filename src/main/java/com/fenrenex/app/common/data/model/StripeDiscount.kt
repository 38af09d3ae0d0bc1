/*
 * Gson model of a Stripe discount. Every field is nullable, so a missing JSON key leaves that
 * field null.
 */
package com.fenrenex.app.common.data.model

import com.google.gson.annotations.SerializedName

data class StripeDiscount(
    @SerializedName("coupon_id")
    val couponId: String?,

    @SerializedName("percent_off")
    val percentOff: Float?,

    @SerializedName("end")
    val endDate: Long?
)
