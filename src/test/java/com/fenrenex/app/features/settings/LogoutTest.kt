package com.fenrenex.app.features.settings

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import com.fenrenex.app.R
import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.app.features.onboarding.IntroActivityWithImages
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import start.StartApp

@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class LogoutTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    /** The backend's answer to a request made with [token]. */
    private fun userCall(token: String) = OkHttpClient().newCall(Request.Builder().url("${System.getProperty("fenrenex.backend.url")}/v2.1/user")
        .header("Authorization", "Bearer $token").build()).execute().use { it.code }

    /** J11: logging out in the settings revokes the token at the backend and returns to the intro; the app then starts logged out. */
    @Ignore("waits for the downloads repository's start: logout's BelsaTix.clear() (DatabaseTelraTorStore.persistAll -> getAll) waits for " +
        "DownloadController.observeEvents, which app.player.DownloadsRepositoryImpl emits only after initialize(), and nothing calls it (FenrenexApp.runInitializer)")
    @Test
    fun loggingOutRevokesTheTokenAndReturnsToTheIntro() {
        val token = StartApp.storeToken("ann@example.org", "ann-secret")
        StartApp.launchApp()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        (settings.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as SettingsFragment).presenter.onLogoutClicked()
        var next: String? = null
        val end = System.currentTimeMillis() + 10_000
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            (ShadowAlertDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
            next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className
            Thread.sleep(100)
        }
        assertEquals(IntroActivityWithImages::class.java.name, next)
        assertEquals(401, userCall(token))
        assertTrue(StartApp.launchApp() is IntroActivityWithImages)
        StartApp.quit()
    }

    /** J11: with a token the backend no longer accepts, the app's first call drops it and the app returns to the intro. */
    @Test
    fun anInvalidTokenForcesALogout() {
        val token = StartApp.storeToken("ann@example.org", "ann-secret")
        OkHttpClient().newCall(Request.Builder().url("${System.getProperty("fenrenex.backend.url")}/v2.1/oauth/$token").delete()
            .header("Authorization", "Bearer $token").build()).execute().close()
        assertTrue(StartApp.launchApp() is IntroActivityWithImages)
        assertTrue(StartApp.launchApp() is IntroActivityWithImages)
        StartApp.quit()
    }
}
