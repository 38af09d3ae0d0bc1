/*
 * Holds one page of composition results: a Meta with a count and a paging Cursor, plus a list of
 * Result entries, each with a title and an id. Meta and Result each implement Parcelable by
 * writing their fields in a fixed order and reading them back in that same order through a Parcel
 * constructor. The outer class itself is not Parcelable.
 */
package com.fenrenex.app.features.browse.category.presentation.page.works

import android.os.Parcel
import android.os.Parcelable

import com.fenrenex.app.common.data.model.Cursor

data class CompositionsResult(val meta: Meta, val results: List<Result> = emptyList()) {

    data class Meta(val count: Int = 0, val cursor: Cursor) :
        Parcelable {
        /**
         * Reads count and then cursor, matching the order in writeToParcel; the cursor must have
         * been written as a Serializable Cursor, or the cast fails.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readSerializable() as Cursor
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(count)
            parcel.writeSerializable(cursor)
        }

        companion object CREATOR : Parcelable.Creator<Meta> {
            override fun createFromParcel(parcel: Parcel): Meta {
                return Meta(parcel)
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }
    }


    data class Result(val title: String, var id: String) : Parcelable {
        /**
         * Reads title and then id, as written below; both must have been written non-null, because
         * a null read fails the cast to String.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString() as String,
            parcel.readString() as String
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(id)
        }

        companion object CREATOR : Parcelable.Creator<Result> {
            override fun createFromParcel(parcel: Parcel): Result {
                return Result(parcel)
            }

            override fun newArray(size: Int): Array<Result?> {
                return arrayOfNulls(size)
            }
        }
    }


}
