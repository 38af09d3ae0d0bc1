/*
 * Resolved media source plus whether it streams (true) or plays a download (false).
 */
package com.fenrenex.app.player.local

import com.google.android.exoplayer2.source.MediaSource

data class TrackSource(val mediaSource: MediaSource, val isRemote: Boolean)
