/*
 * Turns a media session playback state into four boolean flags and carries them between components
 * as a Parcelable. fromPlaybackState sets at most one flag for each state, and the parcel
 * constructor reads the flags back in the same order that writeToParcel writes them.
 */
package com.fenrenex.app.common.data.model

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.session.PlaybackStateCompat

/**
 * Playback information class to get valuable information on player state.
 */
data class PlaybackInfo(
        val isPlaying: Boolean,
        val isBuffering: Boolean,
        val isServiceClosed: Boolean,
        val isConnecting: Boolean) : Parcelable {

    /**
     * Reads four ints in field order, and any value other than 1 becomes false.
     */
    constructor(source: Parcel) : this(
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt())

    /**
     * Each flag is written as 1 or 0, and this order must match the reading constructor, or the
     * flags would swap.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt((if (isPlaying) 1 else 0))
        dest.writeInt((if (isBuffering) 1 else 0))
        dest.writeInt((if (isServiceClosed) 1 else 0))
        dest.writeInt((if (isConnecting) 1 else 0))
    }

    override fun describeContents() = 0

    companion object {

        fun fromPlaybackState(playbackState: PlaybackStateCompat) : PlaybackInfo {
            // Unlisted states, such as STATE_PAUSED or STATE_NONE, give all four flags false.
            return when (playbackState.state) {
                PlaybackStateCompat.STATE_STOPPED -> PlaybackInfo(isPlaying = false, isBuffering = false, isServiceClosed = true, isConnecting = false)
                PlaybackStateCompat.STATE_PLAYING -> PlaybackInfo(isPlaying = true, isBuffering = false, isServiceClosed = false, isConnecting = false)
                PlaybackStateCompat.STATE_BUFFERING -> PlaybackInfo(isPlaying = false, isBuffering = true, isServiceClosed = false, isConnecting = false)
                PlaybackStateCompat.STATE_CONNECTING -> PlaybackInfo(isPlaying = false, isBuffering = false, isServiceClosed = false, isConnecting = true)
                else -> PlaybackInfo(isPlaying = false, isBuffering = false, isServiceClosed = false, isConnecting = false)
            }
        }

        @JvmField val CREATOR: Parcelable.Creator<PlaybackInfo> = object : Parcelable.Creator<PlaybackInfo> {
            override fun createFromParcel(source: Parcel): PlaybackInfo = PlaybackInfo(source)
            override fun newArray(size: Int): Array<PlaybackInfo?> = arrayOfNulls(size)
        }
    }
}
