@file:JvmName("RemoteConfigKt")

package com.fenrenex.app.common.data.remoteconfig

// App version names use the format major.minor.patch, therefore we only handle that simple case
// (comparing arbitrary version tags is much harder)
fun String.isNewerThan(otherVersion: String): Boolean {
    return this.toVersionCode() > otherVersion.toVersionCode()
}

/**
 * "3.1.5" gives 300000 + 1000 + 50 = 301050; a missing or non-numeric patch counts as 0.
 */
fun String.toVersionCode(): Int {
    val parts = this.split(".")
    return parts[0].toInt()*100000 + parts[1].toInt()*1000 + (parts.getOrNull(2)?.toIntOrNull() ?: 0)*10
}
