package com.fenrenex.app.common.data.remoteconfig

interface VersionAware {
    val minVersion: String?
    val maxVersion: String?

    // General contract defines "if no max/min version exists, the entry ALWAYS applies"
    fun matchesVersion(): Boolean {
        // Both bounds are exclusive, so a minVersion or maxVersion equal to "3.1.5" does not
        // match.
        val isLarger = minVersion?.let { "3.1.5".isNewerThan(it) } ?: true
        val isSmaller = maxVersion?.let { it.isNewerThan("3.1.5") } ?: true
        return isLarger && isSmaller
    }
}
