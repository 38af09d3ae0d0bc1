package start

import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.app.features.main.MainActivity
import com.fenrenex.app.features.onboarding.IntroActivityWithImages
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J1: the app starts through FenrenexApp (the manifest's Application) and its component; the launcher routes to the intro, or to MainActivity for a stored token. */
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
        StartApp.quit()
    }
}
