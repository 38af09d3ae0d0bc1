package com.fenrenex.app.player.ui.maxiplayer

import android.view.ViewGroup
import android.widget.TextView

import com.google.android.gms.cast.CastDevice

val ANALYTICS_SCREEN_NAME = "MaxiPlayer"
var selectedDevice: CastDevice? = null
var routeCount = 0

private fun TextView.setTextAndHideIfEmpty(text: String?) {
    this.text = text
    // Whitespace-only text is hidden as well.
    this.setVisible(!text.isNullOrBlank())
}

private fun TextView.setVisible(visible: Boolean) {
    val params = layoutParams
    // Collapses by zero height instead of visibility, so margins still apply.
    params.height = if (visible) ViewGroup.LayoutParams.WRAP_CONTENT else 0
    layoutParams = params
}
