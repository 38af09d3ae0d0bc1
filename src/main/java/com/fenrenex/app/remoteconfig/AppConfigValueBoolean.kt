/*
 * A boolean setting: the remote entry's booleanValue, or the default when any link is null.
 */
package com.fenrenex.app.remoteconfig

data class AppConfigValueBoolean(override val key: String, private val remoteConfig: RemoteConfig?, private var defaultValue: Boolean) :
    AppConfigValueBase(key, remoteConfig) {
    val value get() = configEntry()?.booleanValue ?: defaultValue
}
