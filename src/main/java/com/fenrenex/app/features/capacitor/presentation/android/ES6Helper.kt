/*
 * Runs only on devices below Android N. It reads the WebView's user agent and takes the Chrome
 * major version from it. If that version is below 51, it shows a dialog whose positive button
 * opens the system WebView's Play Store page. Any exception during the check is logged and no
 * dialog appears.
 */
package com.fenrenex.app.features.capacitor.presentation.android

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.WebView
import com.fenrenex.app.R
import timber.log.Timber

class ES6Helper(val webView: WebView) {

  fun ifNotSupportedShowUpdateDialog() {
    // On API level N and above the user agent is never parsed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return
    }

    try {
      if (getChromeMajorVersion() < 51) {
        showUpdateWebviewDialog()
      }
    } catch (e: Exception) {
      Timber.e(e, "Could not check Chrome version")
    }
  }

  private fun getChromeMajorVersion(): Int {
    val userAgentString = webView.settings.userAgentString
    val chromeVersionPattern = Regex("Chrome[/]+([0-9.]+)")
    // Drop the leading "Chrome/" of the match to keep only the version number
    val chromeVersion = chromeVersionPattern.find(userAgentString)?.value?.substring(7)
        ?: throw IllegalArgumentException("Could not find Chrome version.")
    // For a match of "Chrome/49.0.2623.105", the stripped value "49.0.2623.105" splits on dots and
    // gives 49.
    return chromeVersion.split(".")[0].toInt()
  }

  private fun showUpdateWebviewDialog() {
    // Only the positive button acts; cancelling or dismissing the dialog does nothing.
    val dialogClickListener = DialogInterface.OnClickListener { _, which ->
      if (which == DialogInterface.BUTTON_POSITIVE) {
        openAndroidSystemWebViewPlayStorePage()
      }
    }

    val context = webView.context
    val builder = AlertDialog.Builder(context)
        .setTitle(context.getString(R.string.capacitor_update_webview_title))
        .setMessage(context.getString(R.string.capacitor_update_webview_message))
        .setPositiveButton(context.getString(R.string.capacitor_update_webview_button), dialogClickListener)
        .setCancelable(true)
    builder.show()
  }

  private fun openAndroidSystemWebViewPlayStorePage() {
    val context = webView.context
    try {
      context.startActivity(Intent(Intent.ACTION_VIEW,
          Uri.parse("market://details?id=com.google.android.webview")))
    } catch (e: ActivityNotFoundException) {
      context.startActivity(Intent(Intent.ACTION_VIEW,
          Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview")))
    }
  }
}
