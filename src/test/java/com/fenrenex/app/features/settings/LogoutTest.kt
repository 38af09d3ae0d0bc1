package com.fenrenex.app.features.settings

import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.app.features.onboarding.IntroActivityWithImages
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartApp

@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class LogoutTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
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
