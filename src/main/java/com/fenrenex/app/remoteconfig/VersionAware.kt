package com.fenrenex.app.remoteconfig

import com.fenrenex.app.BuildConfig

interface VersionAware {

    val minVersion: String?
    val maxVersion: String?

    fun matchesVersion(): Boolean {
        // Both bounds are inclusive, so an equal version passes; a null bound passes.
        val meetsMinVersion = minVersion?.let {
            !it.isNewerThan(BuildConfig.VERSION_NAME)
        } ?: true
        val meetsMaxVersion = maxVersion?.let { !BuildConfig.VERSION_NAME.isNewerThan(it) } ?: true
        return meetsMinVersion && meetsMaxVersion
    }
}
