/*
 * Builds a client label: version "1.0", code 5 and type "debug" give "Android 1.0 (Build 5)
 * [debug]". Locale.ENGLISH keeps the digits ASCII.
 */
package com.fenrenex.core.util

import java.util.Locale

class ClientUtil {
    companion object {
        fun getInfo(versionName: String, versionCode: Int, buildType: String): String =
            String.format(
                Locale.ENGLISH,
                "Android %1\$s (Build %2\$d) [%3\$s]",
                versionName,
                versionCode,
                buildType
            )
    }
}
