package com.fenrenex.app.remoteconfig

interface VersionAware {

    val minVersion: String?
    val maxVersion: String?

    fun matchesVersion(): Boolean {
        // The minimum is inclusive and the maximum exclusive, so an equal version passes the
        // minimum and fails the maximum; a null bound passes.
        val meetsMinVersion = minVersion?.let {
            !it.isNewerThan("2.0.5")
        } ?: true
        val meetsMaxVersion = maxVersion?.isNewerThan("2.0.5") ?: true
        return meetsMinVersion && meetsMaxVersion
    }
}
