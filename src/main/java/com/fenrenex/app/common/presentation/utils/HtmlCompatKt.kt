/*
 * Parses HTML into Spanned text using the platform parser in legacy mode from API 24, and
 * Intercom's HtmlCompat below that.
 */
package com.fenrenex.app.common.presentation.utils

import android.os.Build
import android.text.Html
import android.text.Spanned

import io.intercom.android.sdk.commons.utilities.HtmlCompat

fun fromHtml(text: String): Spanned =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
    } else {
        HtmlCompat.fromHtml(text)
    }

/**
 * Both functions compile to the same JVM signature, so this one is renamed.
 */
@JvmName("fromHtmlExtension")
fun String.fromHtml(): Spanned = fromHtml(this)
