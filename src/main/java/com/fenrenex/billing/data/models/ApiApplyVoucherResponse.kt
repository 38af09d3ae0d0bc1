package com.fenrenex.billing.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class ApiApplyVoucherResponse(
    @field:JsonName("answer") val answer: String,
)
