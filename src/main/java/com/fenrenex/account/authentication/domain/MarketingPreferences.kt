/*
 * Gson-mapped payload carrying a single marketing opt-in flag.
 */
package com.fenrenex.account.authentication.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MarketingPreferences(
    @SerializedName("marketing_opt_in") val marketingOptIn: Boolean
)
