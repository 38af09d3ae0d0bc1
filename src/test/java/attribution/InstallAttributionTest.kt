package attribution

import android.os.Bundle
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import installreferrer.InstallReferrerTimestamps
import installreferrer.ReferrerPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InstallAttributionTest {

    // PreferencesManager, the app's ReferrerPreferences, is not in the build yet.
    private class Prefs : ReferrerPreferences {
        var install: Long? = null
        var click: Long? = null
        var url: String? = null
        override fun getLastKnownAppInstallTimestamp() = install
        override fun setLastKnownAppInstallTimestamp(timestamp: Long?) { install = timestamp }
        override fun getLastKnownReferrerClickTimestamp() = click
        override fun setLastKnownReferrerClickTimestamp(timestamp: Long?) { click = timestamp }
        override fun getLastKnownReferrerUrl() = url
        override fun setLastKnownReferrerUrl(url: String?) { this.url = url }
    }

    // Play's referrer service is not on the test machine: a client that hands over one referrer.
    private class Client(private val details: ReferrerDetails) : InstallReferrerClient() {
        var ended = false
        override fun isReady() = !ended
        override fun startConnection(listener: InstallReferrerStateListener) = Unit
        override fun endConnection() { ended = true }
        override fun getInstallReferrer() = details
    }

    @Test
    fun `the install referrer Play reports becomes the campaign attribution`() {
        val timestamps = InstallReferrerTimestamps(Prefs())
        val fetcher = InstallReferrerFetcher(timestamps, RuntimeEnvironment.getApplication())
        val client = Client(ReferrerDetails(Bundle().apply {
            putString("install_referrer", "utm_source=newsletter&utm_medium=email&utm_campaign=spring&broken")
            putLong("referrer_click_timestamp_seconds", 1700000000L)
            putLong("install_begin_timestamp_seconds", 0L)
        }))

        fetcher.ReferrerStateListener(client).onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.OK)
        val attribution = AttributionInfoProvider(timestamps).buildAttribution()

        assertEquals("spring", attribution.campaign)
        assertEquals("newsletter", attribution.source)
        assertEquals("email", attribution.medium)
        assertNull(attribution.term)
        assertEquals(1700000000L, attribution.referrerClickTimestamp)
        assertNull(attribution.appInstallTimestamp)
        assertEquals(true, client.ended)
    }
}
