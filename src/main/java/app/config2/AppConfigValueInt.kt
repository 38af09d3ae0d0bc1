package app.config2

import com.fenrenex.account.app_config.models.RemoteConfig

/**
 * Implementation for Int App Config Value
 */
data class AppConfigValueInt(
    private val key: String,
    private val remoteConfig: RemoteConfig?,
    private var defaultValue: Int
) : AppConfigValue(key, remoteConfig) {
    override fun getKey(): String {
        return key
    }

    /**
     * Returns app config int value configured for version [versionName]
     */
    fun getIntForVersion(versionName: String): Int {
        // Falls back to defaultValue when the entry is missing or getIntValue returns null for
        // this version.
        return configEntry?.getIntValue(versionName) ?: defaultValue
    }
}
