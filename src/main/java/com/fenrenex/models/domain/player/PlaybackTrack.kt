/*
 * Holds the identity and display fields of one playable track and moves them through a Parcel. The
 * parcel constructor reads values in exactly the order writeToParcel writes them: eleven strings,
 * one int, then the nullable playlistId.
 */
package com.fenrenex.models.domain.player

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
     * Only playlistId may read back as null. A null in any of the first eleven strings throws at
     * its !! assertion.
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

    /**
     * Joins the work title and the work-part title with a spaced middle dot, or uses whichever one
     * is non-empty. For example, "Symphony No. 5" and "I. Allegro" give "Symphony No. 5  ·  I.
     * Allegro", and two empty titles give an empty string.
     */
    val workAndWorkpartAndPieceTitle: String
        get() = if (workTitle.isEmpty()) workpartAndPieceTitle
        else if (workpartAndPieceTitle.isEmpty()) workTitle
        else String.format("%1s  \u00b7  %2s", workTitle, workpartAndPieceTitle)

    override fun describeContents() = 0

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
        // Written last so that its nullable read comes last in the parcel constructor.
        writeString(playlistId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaybackTrack> = object : Parcelable.Creator<PlaybackTrack> {
            override fun createFromParcel(source: Parcel): PlaybackTrack = PlaybackTrack(source)
            override fun newArray(size: Int): Array<PlaybackTrack?> = arrayOfNulls(size)
        }
    }
}
