/*
 * Holds the display details of one recording so they can be passed between Android components as a
 * Parcelable. fromRecording copies the fields out of a Recording, writeToParcel flattens them, and
 * the Parcel constructor, reached through CREATOR, reads them back. Reads must follow the exact
 * write order, because Parcel fields carry no names.
 */
package com.fenrenex.models.domain

import android.os.Parcel
import android.os.Parcelable

class InterpretationInfo(
    val composerName: String?,
    val workTitleAndPopularTitle: String?,
    val coducting: String?,
    val soloists: String?,
    val locationAndDate: String?,
    val recordingTypeName: String?,
    val exclusive: Boolean,
    val popularity: Double
) : Parcelable {

    /**
     * Reads the fields in the same order writeToParcel writes them. The Boolean comes back as an
     * Int, where 1 means true and any other value means false.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        1 == source.readInt(),
        source.readDouble()
    )

    /**
     * The threshold is inclusive: a popularity of exactly 0.5 counts as popular, 0.49 does not.
     */
    fun isPopular(): Boolean {
        return popularity >= 0.5
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(composerName)
        writeString(workTitleAndPopularTitle)
        writeString(coducting)
        writeString(soloists)
        writeString(locationAndDate)
        writeString(recordingTypeName)
        writeInt((if (exclusive) 1 else 0))
        writeDouble(popularity)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InterpretationInfo> = object : Parcelable.Creator<InterpretationInfo> {
            override fun createFromParcel(source: Parcel): InterpretationInfo = InterpretationInfo(source)
            override fun newArray(size: Int): Array<InterpretationInfo?> = arrayOfNulls(size)
        }

        fun fromRecording(recording: Recording) = InterpretationInfo(
            recording.composerName,
            recording.workTitleAndPopularTitle,
            recording.conductorAndEnsembles,
            recording.soloistsDescription,
            recording.locationAndYear,
            recording.recordingTypeName,
            recording.isExclusive,
            recording.popularity
        )
    }
}
