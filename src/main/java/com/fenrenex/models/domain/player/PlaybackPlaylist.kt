/*
 * Wraps an ordered list of PlaybackTrack so a whole playlist can pass through a Parcel. Indexing
 * and size go straight to that list. The parcel constructor, writeToParcel and CREATOR must stay
 * in step.
 */
package com.fenrenex.models.domain.player

import android.os.Parcel
import android.os.Parcelable

data class PlaybackPlaylist(val tracks: List<PlaybackTrack>) : Parcelable {
    /**
     * Reads back the list written by writeTypedList and throws if it comes back null.
     */
    constructor(source: Parcel) : this( source.createTypedArrayList(PlaybackTrack.CREATOR)!!)

    operator fun get(index: Int): PlaybackTrack {
        return tracks[index]
    }

    fun size(): Int {
        return tracks.size
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeTypedList(tracks)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaybackPlaylist> = object : Parcelable.Creator<PlaybackPlaylist> {
            override fun createFromParcel(source: Parcel): PlaybackPlaylist = PlaybackPlaylist(source)
            override fun newArray(size: Int): Array<PlaybackPlaylist?> = arrayOfNulls(size)
        }
    }
}
