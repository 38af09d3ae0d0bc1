@file:JvmName("RemoteConfigKt")

package com.fenrenex.app.remoteconfig

/**
 * Strict comparison: equal versions are not newer.
 */
fun String.isNewerThan(otherVersion: String): Boolean =
    this.toVersionCode() > otherVersion.toVersionCode()

// Encodes "major.minor.patch" as a single comparable number; a missing patch counts as 0.
fun String.toVersionCode(): Int =
    this
        .split(".")
        .let { parts ->
            val (major, minor) = parts
            // Example: "2.0.5" gives 200000 + 0 + 50 = 200050; fewer than two parts throws.
            val patch = parts.getOrNull(2)?.toInt() ?: 0
            (major.toInt()) * 100000 + (minor.toInt()) * 1000 + patch * 10
        }
