package app.factory2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.fenrenex.app.common.presentation.browser.InAppBrowserActivity
import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.app.features.capacitor.presentation.web.models.ZenveTra
import com.fenrenex.app.features.main.MainActivity
import com.fenrenex.app.features.onboarding.IntroActivityBase
import com.fenrenex.app.features.settings.SettingsActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import start.StartApp

/** Links that open the app through the launcher's VIEW filters, for a signed-in user, as ExternalLinkRouter routes them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class LinkRoutingTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    private val screens = mutableListOf<ActivityController<out Activity>>()

    private fun idle() = repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }

    private fun <T : Activity> start(type: Class<T>, intent: Intent) = Robolectric.buildActivity(type, intent).setup().also { screens += it; idle() }

    /** The screens the intro starts for [link], in the order they stack. */
    private fun open(link: String): List<Intent> {
        start(IntroActivityBase::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        return generateSequence { app.nextStartedActivity }.toList().reversed()
    }

    /**
     * J40: an app-scheme link opens its native route (settings over the main screen); J41: a web link with no
     * native route opens the main screen at that path of the web app; J42: an information page opens in the
     * in-app browser, which loads it. One start of the app serves the three (the host's libraries keep state
     * per process).
     */
    @Test
    fun linksOpenTheirNativeRouteTheWebAppOrTheInAppBrowser() {
        StartApp.storeToken("ann@example.org", "ann-secret")
        StartApp.launchApp()

        assertEquals(listOf(MainActivity::class.java.name, SettingsActivity::class.java.name), open("musicapp://settings").map { it.component!!.className })

        val main = open("https://musicstream.example/instruments/cello?sort=new").single()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals("/instruments/cello?sort=new", (main.getSerializableExtra("KEY_WEBAPP_DEEPLINK") as ZenveTra).destination.pathName)

        val browser = start(InAppBrowserActivity::class.java, open("https://musicstream.example/terms").single()).get()
        assertEquals("https://musicstream.example/terms", shadowOf(webView(browser.window.decorView)).lastLoadedUrl)

        screens.forEach { it.pause().stop().destroy() }
        StartApp.quit()
    }

    private fun webView(view: View): WebView? = view as? WebView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }
}
