package com.fenrenex.billing.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Request body for applying a voucher, with JsonName giving the wire keys.
 */
@Keep
data class ApiApplyVoucherRequest(
    @field:JsonName("discount_code") val discountCode: String,
    @field:JsonName("captcha_type") val captchaType: String,
    @field:JsonName("captcha_token") val captchaToken: String,
)
