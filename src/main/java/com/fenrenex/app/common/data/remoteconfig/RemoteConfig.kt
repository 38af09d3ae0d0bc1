/*
 * Gson model of the remote config response: a user id and its signature, optional per-key entries
 * that may be null, and A/B test variant keys.
 */
package com.fenrenex.app.common.data.remoteconfig

import com.google.gson.annotations.SerializedName

data class RemoteConfig(

    @SerializedName("user_id")
    val userId: String,

    @SerializedName("user_id_signature")
    val userIdSignature: String,

    @SerializedName("configurations")
    val configurations: Map<String, RemoteConfigEntry>?,

    @SerializedName("abtest_variant_keys")
    val abtests: List<String> = emptyList()

)
