/*
 * Carries the user's marketing opt-in flag as a JSON body.
 */
package com.fenrenex.app.network

import com.google.gson.annotations.SerializedName

data class MarketingPreferences(@SerializedName("marketing_opt_in")
                                val marketingOptIn: Boolean)
