/*
 * Holds one row of the device picker: icon, labels and selection state.
 */
package com.fenrenex.player.systems.syladex.deviceList

import android.graphics.drawable.Drawable

data class Device(
    val icon: Drawable,
    val name: String,
    val type: String,
    var isSelected: Boolean
)
