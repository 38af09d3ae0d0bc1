/*
 * Adds a Context property returning the display metrics' density scale factor.
 */
@file:JvmName("ApiImageKt")

package com.fenrenex.app.common

import android.content.Context

val Context.displayDensity: Float
    get() {
        val metrics = this.resources.displayMetrics
        return metrics.density
    }
