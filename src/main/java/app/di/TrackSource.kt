/*
 * Holds a playable media source plus whether it streams remotely.
 */
package app.di

import androidx.media3.exoplayer.source.MediaSource

data class TrackSource(val mediaSource: MediaSource, val isRemote: Boolean)
