/*
 * A string setting: the remote entry's stringValue, or the default when any link is null.
 */
package com.fenrenex.app.remoteconfig

data class AppConfigValueString(override val key: String, private val remoteConfig: RemoteConfig?, private var defaultValue: String) :
    AppConfigValueBase(key, remoteConfig) {
    val value: String get() = (configEntry()?.stringValue ?: defaultValue)
}
