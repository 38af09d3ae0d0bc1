/*
 * Gson body carrying the user's marketing opt-in flag as marketing_opt_in.
 */
package com.fenrenex.app.common.data.network

import com.google.gson.annotations.SerializedName

data class MarketingPreferences(
    @SerializedName("marketing_opt_in") val marketingOptIn: Boolean
)
