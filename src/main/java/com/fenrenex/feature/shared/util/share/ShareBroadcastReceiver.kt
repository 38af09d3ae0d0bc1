/*
 * Records which app the user picked in the system share chooser. On each broadcast, onReceive
 * injects the tracker and reads the category, source and track id extras, falling back to
 * "Unknown". It then reports them together with the chosen component's package name.
 */
package com.fenrenex.feature.shared.util.share

import app.device.AnalyticsTracker
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.inject2.ModuleInjectorProvider
import javax.inject.Inject
import sharing.ShareExtras

class ShareBroadcastReceiver : BroadcastReceiver() {

  @Inject lateinit var analyticsTracker: AnalyticsTracker

  override fun onReceive(context: Context?, intent: Intent?) {
    // With a null context or intent, nothing is injected or tracked.
    if (context != null && intent != null) {
      (context.applicationContext as ModuleInjectorProvider).moduleInjector().injectShareReceiver(this)
      val category = intent.extras?.getString(ShareExtras.categoryKey()) ?: "Unknown"
      val source = intent.extras?.getString(ShareExtras.sourceKey()) ?: "Unknown"
      val trackId = intent.extras?.getString(ShareExtras.trackIdKey()) ?: "Unknown"
      val target =
        intent.getParcelableExtra<ComponentName?>("android.intent.extra.CHOSEN_COMPONENT")
      // No share event is sent when the chosen-component extra is missing.
      target?.let { sharingTarget ->
        analyticsTracker.trackShare(sharingTarget.packageName, category, source, trackId)
      }
    }
  }
}
