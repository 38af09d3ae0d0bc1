package com.fenrenex.app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import com.fenrenex.app.R

/**
 * Creates new intent from current one, only copying over the action and intent URI
 */
fun Activity.copyActionAndDataToNewIntent(activityClass: Class<out Activity>): Intent {
    // Only the action and data are copied; extras and flags of the source intent are not carried
    // over.
    val intent = Intent(this, activityClass)
    val sourceIntent = getIntent()
    intent.action = sourceIntent.action
    intent.data = sourceIntent.data
    return intent
}
/**
 * This app's own package is filtered out, so the link is always handed to another app.
 */
fun Context.openInWebBrowser(uri: Uri) {
    val intent = Intent(Intent.ACTION_VIEW, uri)
    val resInfo = packageManager.queryIntentActivities(intent, 0)
    //  Filter out the Fenrenex app itself
    val intents = resInfo.map(ResolveInfo::activityInfo)
            .filter { it.packageName != "com.fenrenex.app" }
            .map {
                Intent(Intent.ACTION_VIEW, uri).apply {
                    data = uri
                    `package` = it.packageName
                }
            }
            .toCollection(ArrayList())

    //  Launch first app or create a chooser (so only one popup appears)
    if (intents.size == 1) {
        startActivity(intents.first())
    }
    else if (intents.size > 1) {
        // The first intent becomes the chooser target and the rest go in EXTRA_INITIAL_INTENTS, so
        // each handler is listed once. For example, 3 handlers give 1 target plus 2 initial
        // intents.
        intents.removeAt(0).let { firstIntent ->
            val chooserIntent = Intent.createChooser(firstIntent, getString(R.string.open_link))
            val initialIntents = intents.toTypedArray<Intent>()
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents)
            startActivity(chooserIntent)
        }
    }
    else {
        // Reached when no app other than this one resolves the URI.
        showErrorToast(getString(R.string.no_app_supports_link))
    }
}
