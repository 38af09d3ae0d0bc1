/*
 * UI entry for a device, where the mutable isSelected lets selection change in place.
 */
package com.fenrenex.app.player.syladex

import android.graphics.drawable.Drawable

data class Device (val icon: Drawable, val name: String, val type: String, var isSelected: Boolean)
