/*
 * Reports whether Google Cast can be used on this device. Play Services must report SUCCESS, and
 * the shared CastContext must be obtainable without throwing.
 */
package com.fenrenex.app.core.player.service

import android.content.Context

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import timber.log.Timber

fun Context.isGoogleCastAvailable(): Boolean {
    val googlePlayServicesAvailability = GoogleApiAvailability.getInstance()
    // The && short-circuits, so CastContext is never requested when Play Services returns anything
    // other than SUCCESS.
    return isGooglePlayServicesAvailable(this, googlePlayServicesAvailability) && isCastContextAvailable(this)
}

private fun isGooglePlayServicesAvailable(context: Context, googlePlayServicesAvailability: GoogleApiAvailability): Boolean =
    googlePlayServicesAvailability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

private fun isCastContextAvailable(context: Context): Boolean {
    try {
        return CastContext.getSharedInstance(context) != null
    } catch (e: RuntimeException) {
        // If CastContext instantiation fails unexpectedly, treat Google Cast as unavailable.
        Timber.e(e, "Failed to initialize CastContext. Play Services version is: com.google.android.gms")
    }
    // Reached only after a RuntimeException has been caught and logged.
    return false
}
