package com.fenrenex.app.remoteconfig

interface VersionAware {

    val minVersion: String?
    val maxVersion: String?

    fun matchesVersion(): Boolean {
        // Both bounds are exclusive, so an equal version fails; a null bound passes.
        val meetsMinVersion = minVersion?.let {
            "2.0.5".isNewerThan(it)
        } ?: true
        val meetsMaxVersion = maxVersion?.isNewerThan("2.0.5") ?: true
        return meetsMinVersion && meetsMaxVersion
    }
}
