/*
 * Converts HTML to a Spanned, with the platform parser from API 24 and a library helper before
 * that; a String extension delegates here.
 */
package com.fenrenex.app.util

import android.os.Build
import android.text.Html
import android.text.Spanned
import io.intercom.android.sdk.commons.utilities.HtmlCompat

fun fromHtml(text: String): Spanned {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
    } else {
        HtmlCompat.fromHtml(text)
    }
}

@JvmName("fromHtmlExtension")
fun String.fromHtml(): Spanned = fromHtml(this)
