/*
 * Extension shortcut that wraps a WebView in ES6Helper and runs its check.
 */
@file:JvmName("ES6HelperKt")

package com.fenrenex.app.features.capacitor.presentation.android

import android.webkit.WebView

fun WebView.ifES6NotSupportedShowUpdateDialog() {
  ES6Helper(this).ifNotSupportedShowUpdateDialog()
}
