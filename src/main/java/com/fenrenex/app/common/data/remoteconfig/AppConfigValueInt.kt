/*
 * The Int counterpart: each read looks up the entry again and uses defaultValue when no Int comes
 * back.
 */
package com.fenrenex.app.common.data.remoteconfig

data class AppConfigValueInt(override val key: String,
                             private val remoteConfig: RemoteConfig?,
                             private var defaultValue: Int) : AppConfigValueBase(key, remoteConfig) {

    val value: Int get() {
        return configEntry()?.getIntValue() ?: defaultValue
    }
}
