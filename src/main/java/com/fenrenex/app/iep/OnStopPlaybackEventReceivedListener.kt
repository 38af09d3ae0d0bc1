/*
 * Callback the message handler posts to the main thread when a stop-playback event matches this
 * device.
 */
package com.fenrenex.app.iep

interface OnStopPlaybackEventReceivedListener {
    fun onStopPushReceived()
}
