/*
 * Gson request body for applying a voucher: the discount code plus the captcha type and token,
 * sent under snake_case JSON names.
 */
package com.fenrenex.billing.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiApplyVoucherRequest(
    @field:SerializedName("discount_code") val discountCode: String,
    @field:SerializedName("captcha_type") val captchaType: String,
    @field:SerializedName("captcha_token") val captchaToken: String,
)
