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
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp

/** Links that open the app (the launcher's VIEW filters) for a signed-in user, routed by ExternalLinkRouter. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class LinkRoutingTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    @Before
    fun signedIn() {
        StartApp.storeToken("ann@example.org", "ann-secret")
        StartApp.launchApp()
        StartApp.quit()
    }

    private fun idle() = repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }

    /** The screens the intro starts for [link], in the order they stack. */
    private fun open(link: String): List<Intent> {
        Robolectric.buildActivity(IntroActivityBase::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        idle()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        return generateSequence { app.nextStartedActivity }.toList().reversed()
    }

    /** J40: an app-scheme link opens its native route, the settings screen over the main screen. */
    @Test
    fun appLinkOpensItsNativeRoute() {
        assertEquals(listOf(MainActivity::class.java.name, SettingsActivity::class.java.name), open("musicapp://settings").map { it.component!!.className })
    }

    /** J41: a web link with no native route opens the main screen at that location of the web app. */
    @Test
    fun webLinkOpensTheWebAppAtItsPath() {
        val main = open("https://musicstream.example/instruments/cello?sort=new").single()
        val link = main.getSerializableExtra("KEY_WEBAPP_DEEPLINK") as ZenveTra
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals("/instruments/cello?sort=new", link.destination.pathName)
    }

    /** J42: an information page link opens in the in-app browser, which loads it. */
    @Test
    fun informationPageOpensInTheInAppBrowser() {
        val browser = open("https://musicstream.example/terms").single()
        val screen = Robolectric.buildActivity(InAppBrowserActivity::class.java, browser).setup().get()
        idle()
        assertEquals("https://musicstream.example/terms", shadowOf(webView(screen.window.decorView)).lastLoadedUrl)
    }

    private fun webView(view: View): WebView? = view as? WebView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }
}
