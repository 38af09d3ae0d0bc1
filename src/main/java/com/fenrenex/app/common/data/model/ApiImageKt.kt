/*
 * Exposes the display's density scale factor as a Context extension property.
 */
package com.fenrenex.app.common.data.model

import android.content.Context

val Context.displayDensity
get() = this.resources.displayMetrics.density
