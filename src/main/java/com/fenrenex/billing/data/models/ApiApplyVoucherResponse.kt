/*
 * Gson response to a voucher request, holding one "answer" string.
 */
package com.fenrenex.billing.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiApplyVoucherResponse(
    @field:SerializedName("answer") val answer: String,
)
