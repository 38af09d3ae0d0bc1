package com.fenrenex.models.domain

import P9.c_2

import androidx.annotation.Keep

@Keep
data class StripeDiscount(
    @c_2("coupon_id")
    val couponId: String?,
    @c_2("percent_off")
    val percentOff: Float?,
    @c_2("end")
    val endDate: Long?,
)
