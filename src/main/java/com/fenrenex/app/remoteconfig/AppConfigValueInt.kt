/*
 * An int setting: the remote entry's intValue, or the default when any link is null.
 */
package com.fenrenex.app.remoteconfig

data class AppConfigValueInt(override val key: String, private val remoteConfig: RemoteConfig?, private var defaultValue: Int) :
    AppConfigValueBase(key, remoteConfig) {
    val value get() = configEntry()?.intValue ?: defaultValue
}
