/*
 * Holds the data for one subscription step, including any nested child steps, and makes it
 * Parcelable so it can be passed in a Bundle. The parcel constructor must read the fields in
 * exactly the order writeToParcel writes them.
 */
package com.fenrenex.app.subscriptions.steps

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionStepInfo(
    val layoutId: Int,
    val imageUrl: String?,
    val title: String?,
    val subtitle: String? = null,
    val catString: String? = null,
    val children: ArrayList<SubscriptionStepInfo>? = null,
    val stepName: String
) : Parcelable {
    /**
     * After reading, children is never null, since the list is created before readList fills it,
     * and a null stepName becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        arrayListOf<SubscriptionStepInfo>().apply { parcel.readList(this, SubscriptionStepInfo::class.java.classLoader) },
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(layoutId)
        parcel.writeString(imageUrl)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(catString)
        parcel.writeList(children)
        parcel.writeString(stepName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR is the object Android looks up to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<SubscriptionStepInfo> {
        override fun createFromParcel(parcel: Parcel): SubscriptionStepInfo {
            return SubscriptionStepInfo(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionStepInfo?> {
            return arrayOfNulls(size)
        }
    }
}
