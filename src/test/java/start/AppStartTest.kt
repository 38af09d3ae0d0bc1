package start

import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.app.features.main.MainActivity
import com.fenrenex.app.features.onboarding.IntroActivityWithImages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J1: the app starts through FenrenexApp (the manifest's Application) and its component; the launcher routes to the intro, or to MainActivity for a stored token, and a second MainActivity opens in the same process (as a deep link opens it while the app runs). */
@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class AppStartTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    @Test
    fun startRoutesToTheIntroThenWithAStoredTokenToMainActivity() {
        assertTrue(StartApp.launchApp() is IntroActivityWithImages)
        assertTrue(RuntimeEnvironment.getApplication() is FenrenexApp)
        StartApp.storeToken("ann@example.org", "ann-secret")
        assertTrue(StartApp.launchApp() is MainActivity)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        settle(1000)
        assertEquals(emptyList<Throwable>(), StartApp.crashes)
        StartApp.quit()
    }
}
