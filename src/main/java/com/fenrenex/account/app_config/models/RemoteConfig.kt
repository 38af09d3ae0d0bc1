/*
 * Gson-mapped remote configuration response: a user id with its signature, an optional map from
 * key to version-bounded entry, and A/B variant keys.
 */
package com.fenrenex.account.app_config.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RemoteConfig(
    @SerializedName("user_id") val userId: String,
    @SerializedName("user_id_signature") val userIdSignature: String,
    @SerializedName("configurations") val configurations: Map<String, RemoteConfigEntry>?,
    @SerializedName("abtest_variant_keys") val abtests: List<String> = emptyList(),
)
