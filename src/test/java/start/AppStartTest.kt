package start

import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.app.features.onboarding.IntroActivityBase
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J1: the app starts through FenrenexApp (the manifest's Application) and its component, and shows the launcher screen, injected by it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class AppStartTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    @Test
    fun appStartsThroughItsComponentToTheLauncher() {
        val screen = StartApp.launchApp()
        assertTrue(RuntimeEnvironment.getApplication() is FenrenexApp)
        assertTrue(screen is IntroActivityBase)
    }
}
