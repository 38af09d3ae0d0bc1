/*
 * Builds a client description string combining the build variant with a fixed version name and
 * build number.
 */
package com.fenrenex.app.core.utils

import com.fenrenex.app.BuildConfig
import java.util.Locale

class ClientUtil {
    companion object {
        fun getInfo(): String {
            val buildVariant = if (BuildConfig.DEBUG) "debug" else "release"
            return String.format(Locale.ENGLISH, "Android %1\$s (Build %2\$d) [%3\$s]", "3.1.5", 3010500, buildVariant)
        }
    }
}
