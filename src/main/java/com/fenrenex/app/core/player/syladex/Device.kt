/*
 * Describes a selectable device; isSelected is mutable and part of equality and hashCode.
 */
package com.fenrenex.app.core.player.syladex

import android.graphics.drawable.Drawable

data class Device(val icon: Drawable, val name: String, val type: String, var isSelected: Boolean)
