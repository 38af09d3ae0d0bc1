/*
 * Parcelable snapshot of four playback flags, built from a media session PlaybackStateCompat by
 * fromPlaybackState and passed between components as a Parcel. The Parcel constructor reads the
 * flags in the same order writeToParcel writes them, each stored as 1 or 0.
 */
package app.playback

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.session.PlaybackStateCompat

data class PlaybackInfo(
    val isPlaying: Boolean,
    val isBuffering: Boolean,
    val isServiceClosed: Boolean,
    val isConnecting: Boolean
) : Parcelable {

    /**
     * Must read in exactly the order writeToParcel writes, which is playing, buffering, service
     * closed, then connecting; reordering either side would swap the flags.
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

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * The platform looks up this static CREATOR field by name when unparcelling, so JvmField
         * is needed to expose it as a plain field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PlaybackInfo> = object : Parcelable.Creator<PlaybackInfo> {
            override fun createFromParcel(source: Parcel): PlaybackInfo = PlaybackInfo(source)
            override fun newArray(size: Int): Array<PlaybackInfo?> = arrayOfNulls(size)
        }

        /**
         * At most one flag is true. For example, STATE_BUFFERING sets only isBuffering, and
         * STATE_STOPPED marks the service as closed. Any other state, such as STATE_PAUSED or
         * STATE_NONE, gives all four flags as false.
         */
        fun fromPlaybackState(playbackState: PlaybackStateCompat): PlaybackInfo {
            return when (playbackState.state) {
                PlaybackStateCompat.STATE_PLAYING -> {
                    PlaybackInfo(
                        isPlaying = true,
                        isBuffering = false,
                        isConnecting = false,
                        isServiceClosed = false
                    )
                }
                PlaybackStateCompat.STATE_BUFFERING -> {
                    PlaybackInfo(
                        isPlaying = false,
                        isBuffering = true,
                        isConnecting = false,
                        isServiceClosed = false
                    )
                }
                PlaybackStateCompat.STATE_STOPPED -> {
                    PlaybackInfo(
                        isPlaying = false,
                        isBuffering = false,
                        isConnecting = false,
                        isServiceClosed = true
                    )
                }
                PlaybackStateCompat.STATE_CONNECTING -> {
                    PlaybackInfo(
                        isPlaying = false,
                        isBuffering = false,
                        isConnecting = true,
                        isServiceClosed = false
                    )
                }
                else -> {
                    PlaybackInfo(
                        isPlaying = false,
                        isBuffering = false,
                        isConnecting = false,
                        isServiceClosed = false
                    )
                }
            }
        }
    }
}
