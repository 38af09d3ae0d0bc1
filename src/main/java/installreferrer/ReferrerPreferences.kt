package installreferrer

/**
 * What the install referrer service last reported; null where it reported nothing.
 */
interface ReferrerPreferences {
    fun getLastKnownAppInstallTimestamp(): Long?

    fun setLastKnownAppInstallTimestamp(timestamp: Long?)

    fun getLastKnownReferrerClickTimestamp(): Long?

    fun setLastKnownReferrerClickTimestamp(timestamp: Long?)

    fun getLastKnownReferrerUrl(): String?

    fun setLastKnownReferrerUrl(url: String?)
}
