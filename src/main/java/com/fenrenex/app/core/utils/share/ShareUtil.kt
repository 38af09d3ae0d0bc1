/*
 * Opens the system share chooser with a Shareable as plain text. Where supported, it also attaches
 * a PendingIntent that broadcasts the content id, type and URL to ShareBroadcastReceiver, so the
 * chosen target can be tracked. The key constants are shared by sender and receiver.
 */
package com.fenrenex.app.core.utils.share

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import com.fenrenex.app.R

const val CONTENT_ID_KEY = "CONTENT_ID_KEY"
const val CONTENT_TYPE_KEY = "CONTENT_TYPE_KEY"
const val CONTENT_TYPE_URL = "CONTENT_TYPE_URL"
private const val UNUSED_REQUEST_CODE = 12345

fun Activity.share(shareable: Shareable) {
    val sendIntent = Intent(Intent.ACTION_SEND)
    sendIntent.type = "text/plain"
    sendIntent.putExtra(Intent.EXTRA_TITLE, shareable.title)
    sendIntent.putExtra(Intent.EXTRA_TEXT, shareable.message)
    // The createChooser overload that takes an IntentSender exists only from API 22, so older
    // devices get a chooser with no selection callback.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
        val pendingIntent = createPendingShareIntent(this, shareable)
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_with_title), pendingIntent.intentSender))
    } else {
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_with_title)))
    }
}

private fun createPendingShareIntent(context: Activity, shareable: Shareable): PendingIntent {
    // A fixed request code combined with FLAG_UPDATE_CURRENT means every share reuses one
    // PendingIntent. Its extras are overwritten with the latest Shareable's values.
    val requestCode = UNUSED_REQUEST_CODE
    val intent = Intent(context, ShareBroadcastReceiver::class.java)
    intent.putExtra(CONTENT_ID_KEY, shareable.contentId)
    intent.putExtra(CONTENT_TYPE_KEY, shareable.contentType)
    intent.putExtra(CONTENT_TYPE_URL, shareable.url)
    return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
}
