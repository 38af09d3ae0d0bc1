/*
 * Holds one config value with optional version bounds; each getter returns it only when
 * matchesVersion passes, otherwise null.
 */
package com.fenrenex.app.remoteconfig

import com.google.gson.annotations.SerializedName

data class RemoteConfigEntry(
    val value: Any,
    @SerializedName("min_version") override val minVersion: String?,
    @SerializedName("max_version") override val maxVersion: String?
) : VersionAware {

    fun getStringValue() = if (matchesVersion()) value as String else null

    /**
     * Gson reads untyped numbers as Double, hence the cast before toInt.
     */
    fun getIntValue() = if (matchesVersion()) (value as Double).toInt() else null

    fun getBooleanValue() = if (matchesVersion()) (value as Boolean) else null
}
