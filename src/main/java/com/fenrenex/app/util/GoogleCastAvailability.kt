package com.fenrenex.app.util

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import timber.log.Timber

/**
 * Checks if GoogleCast (and corresponding Google Play Services) is available and initialized.
 * @return true if GoogleCast is available, false otherwise.
 */
fun Context.isGoogleCastAvailable(): Boolean {
    val api = GoogleApiAvailability.getInstance()
    // The && short-circuits, so CastContext is only touched once Play Services report SUCCESS.
    return isGooglePlayServicesAvailable(this, api) && isCastContextAvailable(this)
}

private fun isGooglePlayServicesAvailable(context: Context, availability: GoogleApiAvailability): Boolean {
    // Any status other than SUCCESS, including one that needs an update, counts as unavailable.
    return availability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
}

private fun isCastContextAvailable(context: Context) = try {
    // Initialize CastContext; a failure is treated as Cast not being available.
    CastContext.getSharedInstance(context) != null
} catch (e: RuntimeException) {
    // Only RuntimeException is caught; other throwables still propagate.
    Timber.e(e, "Failed to initialize CastContext. Play Services version is: com.google.android.gms")
    false
}
