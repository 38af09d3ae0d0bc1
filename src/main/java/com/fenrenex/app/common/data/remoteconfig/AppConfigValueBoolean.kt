/*
 * A Boolean setting. Each read of value returns the entry's Boolean when there is one, and
 * defaultValue otherwise.
 */
package com.fenrenex.app.common.data.remoteconfig

data class AppConfigValueBoolean(override val key: String,
                                 private val remoteConfig: RemoteConfig?,
                                 private var defaultValue: Boolean) : AppConfigValueBase(key, remoteConfig) {

    val value: Boolean get() {
        return configEntry()?.getBooleanValue() ?: defaultValue
    }
}
