/*
 * Stores and reads the install referrer's app install time, referrer click time and referrer URL
 * as get/set pairs. Each call passes straight through to the matching last-known value on the
 * given ReferrerPreferences. The class keeps no state of its own, and setters hand nulls through
 * unchanged.
 */
package installreferrer

public class InstallReferrerTimestamps(
    private val installReferrerPreferenceManager: ReferrerPreferences,
) {
    public fun getAppInstallTimestamp(): Long? = installReferrerPreferenceManager.getLastKnownAppInstallTimestamp()

    public fun setAppInstallTimestamp(timestamp: Long?) {
        installReferrerPreferenceManager.setLastKnownAppInstallTimestamp(timestamp)
    }

    public fun getReferrerClickTimestamp(): Long? = installReferrerPreferenceManager.getLastKnownReferrerClickTimestamp()

    public fun setReferrerClickTimestamp(timestamp: Long?) {
        installReferrerPreferenceManager.setLastKnownReferrerClickTimestamp(timestamp)
    }

    public fun getReferrerUrl(): String? = installReferrerPreferenceManager.getLastKnownReferrerUrl()

    public fun setReferrerUrl(url: String?) {
        installReferrerPreferenceManager.setLastKnownReferrerUrl(url)
    }
}
