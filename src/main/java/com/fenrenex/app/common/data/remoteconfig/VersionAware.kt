package com.fenrenex.app.common.data.remoteconfig

interface VersionAware {
    val minVersion: String?
    val maxVersion: String?

    // General contract defines "if no max/min version exists, the entry ALWAYS applies"
    fun matchesVersion(): Boolean {
        // The minimum is inclusive and the maximum exclusive, so a minVersion equal to "3.1.5"
        // matches and a maxVersion equal to it does not.
        val isLarger = minVersion?.let { !it.isNewerThan("3.1.5") } ?: true
        val isSmaller = maxVersion?.let { it.isNewerThan("3.1.5") } ?: true
        return isLarger && isSmaller
    }
}
