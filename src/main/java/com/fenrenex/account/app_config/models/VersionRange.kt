/*
 * Version bounds shared by config entries, with an extension that checks a version name against
 * each bound and requires both checks to pass.
 */
package com.fenrenex.account.app_config.models

import app.config2.isVersionAtLeast

interface VersionRange {
    val minVersion: String?
    val maxVersion: String?

    object VersionRangeDefaults {
        // A missing bound matches any version
        fun VersionRange.matchesRange(versionName: String): Boolean {
            val matchesMinimum = minVersion
                ?.let { versionName.isVersionAtLeast(it) }
                ?: true

            // Arguments are swapped here, so the bound rather than versionName is the receiver.
            val matchesMaximum = maxVersion
                ?.let { it.isVersionAtLeast(versionName) }
                ?: true

            return matchesMinimum && matchesMaximum
        }
    }
}
