/*
 * The String counterpart: each read of value looks up the entry again and returns defaultValue if
 * no String comes back.
 */
package com.fenrenex.app.common.data.remoteconfig

data class AppConfigValueString(override val key: String,
                                private val remoteConfig: RemoteConfig?,
                                private var defaultValue: String) : AppConfigValueBase(key, remoteConfig) {

    val value: String get() {
        return configEntry()?.getStringValue() ?: defaultValue
    }
}
