/*
 * Carries the display details of one recording (composer, work title, performers, place and date,
 * recording type, exclusivity and popularity) so they can be passed through a Parcel. The two
 * companion factories build it from either a raw recording or a domain Recording. The Parcel
 * constructor and writeToParcel must handle the fields in the same order, because Parcel values
 * are read back by position.
 */
package com.fenrenex.app.common.data.model

import android.os.Parcel
import android.os.Parcelable
import com.fenrenex.app.common.data.model.recordings.Interpreters
import com.fenrenex.app.common.data.model.recordings.conductorAndEnsembles
import com.fenrenex.app.common.data.model.recordings.soloistsDescription
import com.fenrenex.app.common.data.model.recordings.RecordingRaw
import com.fenrenex.app.common.domain.model.Recording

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

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InterpretationInfo> =
            object : Parcelable.Creator<InterpretationInfo> {
                override fun createFromParcel(source: Parcel): InterpretationInfo {
                    return InterpretationInfo(source)
                }

                // The array starts with every slot null, as Parcelable.Creator requires.
                override fun newArray(size: Int): Array<InterpretationInfo?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Typing the recording as Interpreters lets conductorAndEnsembles and soloistsDescription
         * resolve as Interpreters extensions, which fill coducting and soloists.
         */
        fun fromRecordingResult(recording: RecordingRaw): InterpretationInfo {
            val interpretation: Interpreters = recording
            return InterpretationInfo(
                recording.composerName,
                recording.workTitleAndPopularTitle,
                interpretation.conductorAndEnsembles,
                interpretation.soloistsDescription,
                recording.locationAndYear,
                recording.recordingTypeName,
                recording.isExclusive,
                recording.popularity
            )
        }

        /**
         * Copies the same eight values from a domain Recording, in the same order as
         * fromRecordingResult.
         */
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
     * Reads six nullable strings, then an int where only 1 means exclusive, then the popularity
     * double, mirroring writeToParcel.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        if (1 == source.readInt()) true else false,
        source.readDouble()
    )

    /**
     * The bound is inclusive: 0.5 counts as popular and 0.49 does not.
     */
    fun isPopular(): Boolean {
        return popularity >= 0.5
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags are not used; exclusive is written as 1 or 0 so the Parcel constructor can read it
     * back as an int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(composerName)
        dest.writeString(workTitleAndPopularTitle)
        dest.writeString(coducting)
        dest.writeString(soloists)
        dest.writeString(locationAndDate)
        dest.writeString(recordingTypeName)
        dest.writeInt(if (exclusive) 1 else 0)
        dest.writeDouble(popularity)
    }
}
