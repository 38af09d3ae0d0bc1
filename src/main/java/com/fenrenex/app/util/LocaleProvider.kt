package com.fenrenex.app.util

import android.content.Context
import com.fenrenex.app.R
import com.fenrenex.app.di.view.AppContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocaleProvider @Inject constructor(@AppContext val appContext: Context) {

    /**
     * Return the language code of the user preferred language.
     */
    fun getUserLocale(): String {
        // The code comes from a localized string resource, so it follows the locale the app
        // resources resolve to.
        return appContext.getString(R.string.language_code)
    }
}
