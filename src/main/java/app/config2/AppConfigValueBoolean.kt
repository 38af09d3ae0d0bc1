package app.config2

import com.fenrenex.account.app_config.models.RemoteConfig

/**
 * Implementation for Boolean App Config Value
 */
data class AppConfigValueBoolean(
    private val key: String, private val remoteConfig: RemoteConfig?,
    private var defaultValue: Boolean
) : AppConfigValue(key, remoteConfig) {
    override fun getKey(): String {
        return key
    }

    /**
     * Returns if app config is enabled for version [versionName]
     */
    fun isEnabledForVersion(versionName: String): Boolean {
        // Falls back to defaultValue when the entry is missing or getBooleanValue returns null for
        // this version.
        return configEntry?.getBooleanValue(versionName) ?: defaultValue
    }
}
