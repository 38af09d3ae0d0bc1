package com.fenrenex.app.remoteconfig

interface VersionAware {

    val minVersion: String?
    val maxVersion: String?

    fun matchesVersion(): Boolean {
        // Both bounds are inclusive, so an equal version passes; a null bound passes.
        val meetsMinVersion = minVersion?.let {
            !it.isNewerThan("2.0.5")
        } ?: true
        val meetsMaxVersion = maxVersion?.let { !"2.0.5".isNewerThan(it) } ?: true
        return meetsMinVersion && meetsMaxVersion
    }
}
