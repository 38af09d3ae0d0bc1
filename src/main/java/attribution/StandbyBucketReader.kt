/*
 * Reports the app's current standby bucket from UsageStatsManager, and returns null on devices
 * below API 28 or when the lookup throws.
 */
package attribution

import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Build
import attributionmodel.StandbyBucket
import timber.log.Timber

class StandbyBucketReader(private val appContext: Context) {

    /**
     * Return the active standby priority for the app.
     */
    fun getStandbyBucket(): StandbyBucket? {
        // Standby bucket wasn't available before API 28
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null
        }

        return try {
            val usageStatsManager = appContext.getSystemService(
                Context.USAGE_STATS_SERVICE
            ) as UsageStatsManager
            // Wraps the raw bucket integer unchanged.
            StandbyBucket(usageStatsManager.appStandbyBucket)
        } catch (e: Exception) {
            Timber.e(e, "Failed to get standby bucket.")
            // The failure is logged and reported the same way as an unsupported API level.
            null
        }
    }
}
