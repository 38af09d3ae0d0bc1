package com.fenrenex.billing.data.models

import androidx.annotation.Keep
import serialization.JsonName

@Keep
data class ApiApplyVoucherResponse(
    @field:JsonName("answer") val answer: String,
)
