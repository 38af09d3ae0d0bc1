/*
 * Handles the broadcast sent after the user picks a target in the share chooser. It reads the
 * content details that ShareUtil put into the intent, plus the chosen app's package name, and
 * reports them to the analytics tracker.
 */
package com.fenrenex.app.core.utils.share

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import di.Injector
import javax.inject.Inject

class ShareBroadcastReceiver : BroadcastReceiver() {

    @Inject
    lateinit var analyticsTracker: BaseAnalyticsTracker

    override fun onReceive(context: Context?, intent: Intent?) {
        // Either null returns silently, before injection, so nothing is tracked.
        intent ?: return
        context ?: return

        // Injection has to happen before analyticsTracker is read, because the lateinit property
        // throws if it is accessed while unset.
        Injector.component(context).inject(this)

        //Setting default values
        val contentId = intent.extras?.getString(CONTENT_ID_KEY) ?: "Unknown"
        val contentType = intent.extras?.getString(CONTENT_TYPE_KEY) ?: "Unknown"
        val url = intent.extras?.getString(CONTENT_TYPE_URL) ?: "Unknown"
        val shareChannel = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)?.packageName

        // If the chooser supplied no EXTRA_CHOSEN_COMPONENT, nothing is tracked, even when the
        // content extras are present.
        if (shareChannel != null) {
            analyticsTracker.trackSelectedShareChannel(shareChannel, contentId, contentType, url)
        }

    }
}
