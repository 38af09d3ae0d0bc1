/*
 * A config value with optional version bounds; each typed getter returns null unless
 * matchesVersion from VersionAware passes, and otherwise casts the raw value.
 */
package com.fenrenex.app.common.data.remoteconfig

import com.google.gson.annotations.SerializedName

data class RemoteConfigEntry(

    val value: Any,

    @SerializedName("min_version")
    override val minVersion: String?,

    @SerializedName("max_version")
    override val maxVersion: String?

): VersionAware {

    fun getStringValue(): String? {
        return if (matchesVersion()) {
            value as String
        } else {
            null
        }
    }

    fun getIntValue(): Int? {
        // Gson parses untyped numbers as Double, so 3.0 becomes 3 and 2.9 is cut down to 2.
        return if (matchesVersion()) {
            (value as Double).toInt()
        } else {
            null
        }
    }

    fun getBooleanValue(): Boolean? {
        return if (matchesVersion()) {
            value as Boolean
        } else {
            null
        }
    }

}
