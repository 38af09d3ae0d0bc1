/*
 * Builds a fixed client info string, e.g. "Android 2.0.5 (Build 2000500) [release]".
 */
package com.fenrenex.app.util

import java.util.Locale

class ClientUtil {
    companion object {
        fun getInfo(): String {
            return String.format(Locale.ENGLISH, "Android %1\$s (Build %2\$d) [%3\$s]",
                "2.0.5",
                2000500,
                "release")
        }
    }
}
