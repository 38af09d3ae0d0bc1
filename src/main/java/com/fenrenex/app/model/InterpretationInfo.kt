/*
 * Parcelable summary of one recording interpretation. Two factories fill the same eight fields,
 * one from an API recording and one from a UI-layer Recording. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, with the boolean stored as an int.
 * Reordering one side without the other shifts every later field.
 */
package com.fenrenex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.fenrenex.app.data.model.Recording
import com.fenrenex.app.model.recordings.ApiRecording
import com.fenrenex.app.model.recordings.conductorAndEnsembles
import com.fenrenex.app.model.recordings.soloistsDescription

class InterpretationInfo(
    val composerName: String,
    val workTitleAndPopularTitle: String?,
    val coducting: String?,
    val soloists: String?,
    val locationAndDate: String?,
    val recordingTypeName: String?,
    val exclusive: Boolean,
    val popularity: Double,
    ) : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as the static field Android looks up to rebuild instances from
         * a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<InterpretationInfo> = object : Parcelable.Creator<InterpretationInfo> {
            override fun createFromParcel(source: Parcel): InterpretationInfo {
                return InterpretationInfo(source)
            }

            override fun newArray(size: Int): Array<InterpretationInfo?> {
                return arrayOfNulls(size)
            }
        }

        fun fromRecordingResult(recording: ApiRecording): InterpretationInfo {
            return InterpretationInfo(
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

        fun fromUiRecordingResult(recording: Recording): InterpretationInfo {
            return InterpretationInfo(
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

    /**
     * composerName is non-null, so a parcel whose first string is null throws here.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        1 == source.readInt(),
        source.readDouble()

    )

    /**
     * The threshold is inclusive: 0.5 is popular and 0.49 is not.
     */
    fun isPopular() = popularity >= 0.5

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

    /**
     * Zero marks the parcel as holding no file descriptors.
     */
    override fun describeContents() = 0
}
