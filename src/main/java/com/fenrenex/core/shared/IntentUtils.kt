/*
 * Extension helpers for building and launching intents. openInWebBrowser normalizes a link's host,
 * asks the package manager which activities can view it, and removes this app's own activities. It
 * then starts the single remaining match directly, shows a chooser for several, or shows a toast
 * when none remain. Any exception from launching is sent to the analytics tracker rather than
 * thrown.
 */
package com.fenrenex.core.shared

import app.device.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import com.fenrenex.core.util.BuildConfig
import com.fenrenex.app.util.showInfoToast

/**
 * Create new instance of the class <activityClass>
 * Copies [Intent.action] and [Intent.data] of current [Activity]
 */
fun Activity.copyActionAndDataToNewIntent(activityClass: Class<out Activity>): Intent {
    val intent = Intent(this, activityClass)
    intent.action = this.intent.action
    intent.data = this.intent.data
    return intent
}

fun Context.openInWebBrowser(uri: Uri, buildConfig: BuildConfig, analyticsTracker: AnalyticsTracker) {
    val uriString = uri.toString()
    val sanitizedUriString = uriString.replace("www.musicstream.example", "musicstream.example").replace("app.musicstream.example", "musicstream.example")
    val sanitizedUri = Uri.parse(sanitizedUriString)
    val defaultViewIntent = Intent(Intent.ACTION_VIEW, sanitizedUri)
    val resolveInfos = packageManager.queryIntentActivities(defaultViewIntent, 0)
    val thisAppId = buildConfig.applicationId
    val activityInfos = resolveInfos.map { it.activityInfo }
    // Comparing against applicationId drops every activity of this app, so the link never opens
    // back inside it.
    val otherAppActivityInfos = activityInfos.filterNot { thisAppId == it.packageName }
    val intents = otherAppActivityInfos.map {
        Intent(Intent.ACTION_VIEW, uri).apply {
            data = uri
            `package` = it.packageName
        }
    }.toMutableList()

    try {
        when {
            intents.size == 1 -> {
                startActivity(intents.first())
            }
            intents.size > 1 -> {
                // The first intent becomes the chooser target and the rest go in
                // EXTRA_INITIAL_INTENTS; removeAt(0) keeps it from being listed twice.
                val chooserIntent = Intent.createChooser(intents.removeAt(0), getString(R.string.open_link))
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toTypedArray<Parcelable>())
                startActivity(chooserIntent)
            }
            else -> {
                showInfoToast(getString(R.string.no_app_supports_link))
            }
        }
    }
    catch (e: Exception) {
        // The report includes both URIs and the unfiltered handler count, which shows whether this
        // app's own activities were the only matches.
        analyticsTracker.trackError("OpenInWebBrowser Error", e, "Initial uri: $uri;Sanitized uri: $sanitizedUriString;Found activities: ${resolveInfos.size}")
    }
}
