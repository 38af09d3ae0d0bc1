package com.fenrenex.app.core.player.iep

interface OnStopPlaybackEventReceivedListener {
	fun onStopPushReceived()
}
