package start

import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Ignore("waits for app.core.DaggerAppComponent (di), FenrenexApp and the launcher in the build and manifest")
class AppStartTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    @Test
    fun `the app starts and a logged-out start reaches the intro screen`() {
        val screen = StartApp.launchApp()

        assertEquals("com.fenrenex.app.core.FenrenexApp", RuntimeEnvironment.getApplication().javaClass.name)
        assertEquals("com.fenrenex.app.features.onboarding.IntroActivityWithImages", screen.javaClass.name)
    }
}
