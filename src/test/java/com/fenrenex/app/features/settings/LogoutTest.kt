package com.fenrenex.app.features.settings

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.preference.Preference
import com.fenrenex.app.R
import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.app.features.onboarding.IntroActivityWithImages
import credentials.CredentialManager
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import start.StartApp
import start.fromGraph
import start.settle

@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class LogoutTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    /** With a token the backend no longer accepts, the app's first call drops it and the app returns to the intro. */
    @Test
    fun anInvalidTokenForcesALogout() {
        val token = StartApp.storeToken("ann@example.org", "ann-secret")
        OkHttpClient().newCall(Request.Builder().url("${System.getProperty("fenrenex.backend.url")}/v2.1/oauth/$token").delete()
            .header("Authorization", "Bearer $token").build()).execute().close()
        assertTrue(StartApp.launchApp() is IntroActivityWithImages)
        assertTrue(StartApp.launchApp() is IntroActivityWithImages)
        StartApp.quit()
    }

    /** Logging out from the settings screen, once confirmed, clears the stored account and opens the intro. */
    @Test
    fun logoutFromSettingsShowsTheIntro() {
        StartApp.storeToken("ann@example.org", "ann-secret")
        StartApp.launchApp()
        val screen = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settle()
        val settings = screen.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as SettingsFragment
        settings.findPreference<Preference>(settings.getString(R.string.keyPreferenceShowDownloadCount))!!.performClick()
        settle()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val next = (1..30).firstNotNullOfOrNull { settle(500); shadowOf(screen).nextStartedActivity }
        assertEquals(IntroActivityWithImages::class.java.name, next?.component?.className)
        assertEquals("", fromGraph<CredentialManager>("credentialManager").getEmail()) // a forced logout keeps it
        StartApp.quit()
    }
}
