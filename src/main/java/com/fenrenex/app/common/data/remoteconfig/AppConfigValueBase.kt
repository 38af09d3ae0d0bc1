/*
 * Finds the entry for key, giving null if the config, its map or the key is missing.
 */
package com.fenrenex.app.common.data.remoteconfig

open class AppConfigValueBase(open val key: String, private val remoteConfig: RemoteConfig?) {

    fun configEntry(): RemoteConfigEntry? {
        return remoteConfig?.configurations?.get(key)
    }
}
