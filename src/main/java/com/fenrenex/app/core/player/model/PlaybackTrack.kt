/*
 * Carries one track's identity and display text and flattens it to and from an Android Parcel.
 * writeToParcel and the Parcel constructor, reached through CREATOR, must use the same field
 * order, and only playlistId may be null.
 */
package com.fenrenex.app.core.player.model

import android.os.Parcel
import android.os.Parcelable

data class PlaybackTrack(
        val id: String,
        val recordingId: String,
        val workId: String,
        val workTitle: String,
        val pieceTitle: String,
        val workpartAndPieceTitle: String,
        val composerId: String,
        val composerName: String,
        val interpreters: String,
        val conductorAndEnsemblesAndSoloists: String,
        val conductorAndEnsemblesOrSoloists: String,
        val duration: Int,
        val playlistId: String? = null
) : Parcelable {

    /**
     * Joins the two titles with two spaces, a middle dot and two spaces, so "Symphony No. 5" and
     * "I. Allegro" give "Symphony No. 5  ·  I. Allegro".
     */
    val workAndWorkpartAndPieceTitle: String
        get() = String.format("%1s  ·  %2s", workTitle, workpartAndPieceTitle)

    /**
     * Reads fields in write order; a null in any of the first eleven strings throws
     * NullPointerException.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readInt(),
            source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(recordingId)
        writeString(workId)
        writeString(workTitle)
        writeString(pieceTitle)
        writeString(workpartAndPieceTitle)
        writeString(composerId)
        writeString(composerName)
        writeString(interpreters)
        writeString(conductorAndEnsemblesAndSoloists)
        writeString(conductorAndEnsemblesOrSoloists)
        writeInt(duration)
        writeString(playlistId)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which the Parcelable mechanism looks up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PlaybackTrack> = object : Parcelable.Creator<PlaybackTrack> {
            override fun createFromParcel(source: Parcel): PlaybackTrack = PlaybackTrack(source)
            override fun newArray(size: Int): Array<PlaybackTrack?> = arrayOfNulls(size)
        }
    }
}
