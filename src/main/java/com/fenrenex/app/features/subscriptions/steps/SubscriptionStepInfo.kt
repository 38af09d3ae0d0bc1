/*
 * Parcelable value describing one subscription step: a layout id, a required step name, and an
 * optional image URL and texts.
 */
package com.fenrenex.app.features.subscriptions.steps

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SubscriptionStepInfo(
    val layoutId: Int,
    val imageUrl: String?,
    val title: String?,
    val subtitle: String? = null,
    val catString: String? = null,
    val stepName: String
) : Parcelable
