/*
 * Looks up its key in the remote configurations, giving null if either is missing.
 */
package com.fenrenex.app.remoteconfig

open class AppConfigValueBase (open val key: String, private val remoteConfig: RemoteConfig?) {
    fun configEntry() = remoteConfig?.configurations?.get(key)
}
