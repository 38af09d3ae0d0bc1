/*
 * Wraps one remote configuration value with optional min and max version bounds; each getter
 * returns the value cast to its type only when the given version name lies within those bounds,
 * otherwise null.
 */
package com.fenrenex.account.app_config.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.fenrenex.account.app_config.models.VersionRange.VersionRangeDefaults.matchesRange

@Keep
data class RemoteConfigEntry(
    val value: Any,
    @SerializedName("min_version") override val minVersion: String?,
    @SerializedName("max_version") override val maxVersion: String?,
) : VersionRange {
    fun getBooleanValue(versionName: String): Boolean? {
        return if (matchesVersion(versionName)) {
            // Throws ClassCastException when the parsed value is not a Boolean; a null result only
            // means the version falls outside the range.
            value as Boolean
        } else {
            null
        }
    }

    // Numeric values arrive as Double after parsing
    fun getIntValue(versionName: String): Int? {
        return if (matchesVersion(versionName)) {
            (value as Double).toInt()
        } else {
            null
        }
    }

    fun getStringValue(versionName: String): String? {
        return if (matchesVersion(versionName)) {
            value as String
        } else {
            null
        }
    }

    fun matchesVersion(versionName: String) = matchesRange(versionName)
}
