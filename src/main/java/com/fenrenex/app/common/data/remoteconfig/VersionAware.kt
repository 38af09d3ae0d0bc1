package com.fenrenex.app.common.data.remoteconfig

interface VersionAware {
    val minVersion: String?
    val maxVersion: String?

    // General contract defines "if no max/min version exists, the entry ALWAYS applies"
    fun matchesVersion(): Boolean {
        // Both bounds are inclusive, so a minVersion or maxVersion equal to "3.1.5" matches.
        val isLarger = minVersion?.let { !it.isNewerThan("3.1.5") } ?: true
        val isSmaller = maxVersion?.let { !"3.1.5".isNewerThan(it) } ?: true
        return isLarger && isSmaller
    }
}
