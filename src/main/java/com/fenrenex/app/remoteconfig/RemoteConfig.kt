/*
 * Holds the Gson-mapped remote config: a user id and its signature, a nullable map of named
 * entries, and A/B variant keys.
 */
package com.fenrenex.app.remoteconfig

import com.google.gson.annotations.SerializedName

data class RemoteConfig(
    @SerializedName("user_id") val userId: String,
    @SerializedName("user_id_signature") val userIdSignature: String,
    @SerializedName("configurations") val configurations: Map<String, RemoteConfigEntry>?,
    @SerializedName("abtest_variant_keys") val abtests: List<String> = emptyList()
)
