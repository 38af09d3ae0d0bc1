/*
 * Holds the ordered PlaybackTrack list the player queues and lets it pass through Android Parcels.
 * The list is written with writeTypedList and rebuilt with PlaybackTrack.CREATOR.
 */
package com.fenrenex.app.core.player.model

import android.os.Parcel
import android.os.Parcelable

data class PlaybackPlaylist(val tracks: List<PlaybackTrack>) : Parcelable {

    /**
     * Must read in the same order that writeToParcel writes. createTypedArrayList can return null,
     * which !! turns into an exception.
     */
    constructor(source: Parcel) : this(
        source.createTypedArrayList(PlaybackTrack.CREATOR)!!
    )

    fun size() = tracks.size

    /**
     * Throws IndexOutOfBoundsException for any index outside 0 until size().
     */
    operator fun get(index: Int) = tracks[index]

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(tracks)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaybackPlaylist> = object : Parcelable.Creator<PlaybackPlaylist> {
            override fun createFromParcel(source: Parcel): PlaybackPlaylist = PlaybackPlaylist(source)
            override fun newArray(size: Int): Array<PlaybackPlaylist?> = arrayOfNulls(size)
        }
    }
}
