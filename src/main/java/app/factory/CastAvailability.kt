/*
 * Reports whether casting can be used from a Context. Google Play services must report SUCCESS and
 * the shared CastContext must be obtainable, and a failed first check skips the second.
 */
package app.factory

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.cast.framework.CastContext

fun Context.isCastAvailable(): Boolean {
    val apiAvailability = GoogleApiAvailability.getInstance()
    return isPlayServicesAvailable(this, apiAvailability) && canCreateCastContext(this)
}

private fun isPlayServicesAvailable(context: Context, apiAvailability: GoogleApiAvailability) =
    apiAvailability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

/**
 * A RuntimeException from getSharedInstance is logged at debug level and turned into false instead
 * of being propagated.
 */
private fun canCreateCastContext(context: Context): Boolean = try {
    CastContext.getSharedInstance(context) != null
} catch (e: RuntimeException) {
    timber.log.Timber.d(e, "Failed to initialize CastContext. Play Services version is: com.google.android.gms")
    false
}
