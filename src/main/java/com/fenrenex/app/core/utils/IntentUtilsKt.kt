/*
 * Intent helpers. One forwards the launching intent's action and data to another Activity.
 * openInWebBrowser finds external activities that handle a link and launches the only one, offers
 * a chooser when there are several, or shows an error toast when there are none.
 */
@file:JvmName("IntentUtilsKt")

package com.fenrenex.app.core.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import com.fenrenex.app.BuildConfig
import com.fenrenex.app.R
import com.fenrenex.app.util.showErrorToast

/**
 * Creates an intent for [activityClass] carrying the action and data of the intent
 * that launched this Activity.
 */
fun Activity.copyActionAndDataToNewIntent(activityClass: Class<out Activity>): Intent =
    Intent(this, activityClass).also { newIntent ->
        newIntent.action = intent.action
        newIntent.data = intent.data
    }

fun Context.openInWebBrowser(uri: Uri) {
    val webUri = Uri.parse(
        uri
            .toString()
            .replace("www.fenrenex.com", "fenrenex.com")
            .replace("app.fenrenex.com", "fenrenex.com"),
    )
    val questIntent = Intent(Intent.ACTION_VIEW, webUri)

    // Handlers are looked up with the host-normalized URI, but each launch intent carries the
    // original uri and is pinned to that handler's package. Activities in this app's own package
    // are dropped.
    val launchIntents = packageManager.queryIntentActivities(questIntent, 0)
        .map { it.activityInfo }
        .filter { it.packageName != BuildConfig.APPLICATION_ID }
        .map { activityInfo ->
            val launchIntentForActivityInfo = Intent(Intent.ACTION_VIEW, uri).apply {
                data = uri
                setPackage(activityInfo.packageName)
            }
            launchIntentForActivityInfo
        }
        .toMutableList()

    when {
        launchIntents.size == 1 -> startActivity(launchIntents.first())
        launchIntents.size > 1 -> {
            // removeAt(0) makes the first handler the chooser's target and keeps it out of
            // EXTRA_INITIAL_INTENTS. With three handlers, the chooser gets one target plus two
            // extra entries.
            val chooserIntent = Intent.createChooser(launchIntents.removeAt(0), getString(R.string.open_link)).apply {
                putExtra(Intent.EXTRA_INITIAL_INTENTS, launchIntents.toTypedArray<Parcelable>())
            }
            startActivity(chooserIntent)
        }
        else -> { showErrorToast(getString(R.string.no_app_supports_link)) }
    }
}
