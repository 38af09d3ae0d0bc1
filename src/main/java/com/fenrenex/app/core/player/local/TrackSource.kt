package com.fenrenex.app.core.player.local

import com.google.android.exoplayer2.source.MediaSource

/**
 * Pairs the media source with its origin; downloaded tracks give isRemote false.
 */
data class TrackSource(
 val mediaSource: MediaSource,
 /** Tells if the media source represents remote content, ie not a local file. */
 val isRemote: Boolean
)
