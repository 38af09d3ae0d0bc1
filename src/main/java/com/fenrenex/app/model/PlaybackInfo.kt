/*
 * Carries four playback flags between components as a Parcelable. fromPlaybackState turns a media
 * session state into at most one true flag. writeToParcel stores each flag as 1 or 0, and the
 * Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.fenrenex.app.model

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.session.PlaybackStateCompat

data class PlaybackInfo(val isPlaying: Boolean,
                        val isBuffering: Boolean,
                        val isServiceClosed: Boolean,
                        val isConnecting: Boolean) : Parcelable {

    /**
     * Reads the four ints in the order writeToParcel writes them; any value other than 1 reads as
     * false.
     */
    constructor(source: Parcel) : this(
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isPlaying) 1 else 0)
        dest.writeInt(if (isBuffering) 1 else 0)
        dest.writeInt(if (isServiceClosed) 1 else 0)
        dest.writeInt(if (isConnecting) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * Each mapped state sets exactly one flag, e.g. STATE_STOPPED sets only isServiceClosed;
         * paused, error and every other state give all four flags false.
         */
        fun fromPlaybackState(playbackState: PlaybackStateCompat): PlaybackInfo {
            return when (playbackState.state) {
                PlaybackStateCompat.STATE_PLAYING -> PlaybackInfo(isPlaying = true, isBuffering = false, isServiceClosed = false, isConnecting = false)
                PlaybackStateCompat.STATE_STOPPED -> PlaybackInfo(isPlaying = false, isBuffering = false, isServiceClosed = true, isConnecting = false)
                PlaybackStateCompat.STATE_BUFFERING -> PlaybackInfo(isPlaying = false, isBuffering = true, isServiceClosed = false, isConnecting = false)
                PlaybackStateCompat.STATE_CONNECTING -> PlaybackInfo(isPlaying = false, isBuffering = false, isServiceClosed = false, isConnecting = true)
                else -> PlaybackInfo(isPlaying = false, isBuffering = false, isServiceClosed = false, isConnecting = false)
            }
        }


        @JvmField
        val CREATOR: Parcelable.Creator<PlaybackInfo> = object : Parcelable.Creator<PlaybackInfo> {
            override fun createFromParcel(source: Parcel):
                    PlaybackInfo {
                return PlaybackInfo(source)
            }

            override fun newArray(size: Int): Array<PlaybackInfo?> {
                return arrayOfNulls(size)
            }

        }
    }
}
