/*
 * Returns the language_code string resource, read again on each access.
 */
package com.fenrenex.core.util

import android.content.Context
import com.fenrenex.core.R

class LocaleProvider(val appContext: Context) {
    val userLocale: String
        get() = appContext.getString(R.string.language_code)
}
