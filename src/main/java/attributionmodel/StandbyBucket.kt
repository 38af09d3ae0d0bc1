package attributionmodel

import android.app.usage.UsageStatsManager

/**
 * The app's standby bucket, one of UsageStatsManager's STANDBY_BUCKET_* values.
 */
class StandbyBucket(private val bucket: Int) {
    fun id(): Int = bucket

    fun displayName(): String = when (bucket) {
        UsageStatsManager.STANDBY_BUCKET_ACTIVE -> "active"
        UsageStatsManager.STANDBY_BUCKET_WORKING_SET -> "working_set"
        UsageStatsManager.STANDBY_BUCKET_FREQUENT -> "frequent"
        UsageStatsManager.STANDBY_BUCKET_RARE -> "rare"
        UsageStatsManager.STANDBY_BUCKET_RESTRICTED -> "restricted"
        else -> "unknown"
    }
}
