/*
 * Returns the language_code string resource, resolved with the injected application Context, from
 * one shared instance.
 */
package com.fenrenex.app.core.utils

import android.content.Context
import com.fenrenex.app.R
import com.fenrenex.app.core.di.view.AppContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocaleProvider @Inject constructor(@AppContext val appContext: Context) {

    fun getUserLocale(): String = appContext.getString(R.string.language_code)
}
