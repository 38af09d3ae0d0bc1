package app.config2

import com.fenrenex.account.app_config.models.RemoteConfig
import com.fenrenex.account.app_config.models.RemoteConfigEntry

/**
 * Base class for app config values,
 * see [AppConfigValueInt] and [AppConfigValueBoolean]
 */
abstract class AppConfigValue(private val key: String, private val remoteConfig: RemoteConfig?) {
    abstract fun getKey(): String

    /**
     * Re-read on each access; null when remoteConfig, its configurations or the entry for getKey()
     * is missing.
     */
    internal val configEntry: RemoteConfigEntry?
        get() = remoteConfig?.configurations?.get(getKey())
}
