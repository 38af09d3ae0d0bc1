package app.factory2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.discover.skeleton.WebAppFragmentImpl
import com.fenrenex.app.common.presentation.browser.InAppBrowserActivity
import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.app.features.capacitor.presentation.web.models.ZenveTra
import com.fenrenex.app.features.debug.DebugActivity
import com.fenrenex.app.features.main.MainActivity
import com.fenrenex.app.features.onboarding.IntroActivityBase
import com.fenrenex.app.features.settings.SettingsActivity
import com.fenrenex.app.features.subscriptions.promo3months.PromoScreenActivity
import com.fenrenex.feature.moods.ui.MoodsFragment
import com.getcapacitor.JSObject
import com.getcapacitor.MessageHandler
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginResult
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
     * An app-scheme link opens its native route (settings over the main screen); a web link with no
     * native route opens the main screen at that path of the web app; an information page opens in the
     * in-app browser, which loads it; a link into the support chat's path opens the main screen. One start
     * of the app serves the four (the host's libraries keep state per process).
     */
    @Test
    fun linksOpenTheirNativeRouteTheWebAppOrTheInAppBrowser() {
        StartApp.storeToken("ann@example.org", "ann-secret")
        StartApp.launchApp()

        assertEquals(listOf(MainActivity::class.java.name, SettingsActivity::class.java.name), open("musicapp://settings").map { it.component!!.className })

        val main = open("https://musicstream.example/instruments/cello?sort=new").single()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals("/instruments/cello?sort=new", (main.getSerializableExtra("KEY_WEBAPP_DEEPLINK") as ZenveTra).destination.pathName)

        assertEquals(MainActivity::class.java.name, open("https://musicstream.example/intercom_sdk/conversation").single().component!!.className)

        val browser = start(InAppBrowserActivity::class.java, open("https://musicstream.example/terms").single()).get()
        val page = webView(browser.window.decorView)!!
        assertEquals("https://musicstream.example/terms", shadowOf(page).lastLoadedUrl)
        // The service's own pages stay inside the browser; another site's are handed to the device.
        fun follow(url: String) = shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        assertFalse(follow("https://www.musicstream.example/privacy?ctc=inapp-webview&locale=en"))
        assertTrue(follow("https://elsewhere.example/news"))
        assertEquals("https://elsewhere.example/news", shadowOf(browser).nextStartedActivity.dataString)

        screens.forEach { it.pause().stop().destroy() }
        StartApp.quit()
    }

    /**
     * The debug and promo links open their screens, a mood's link opens the Moods tab, and each web-app
     * link in a running app gives the web app its own page (the first after a cold start, then an album's and
     * another playlist's).
     */
    @Test
    fun eachLinkOpensItsScreenOrPageColdAndWhileTheAppRuns() {
        StartApp.storeToken("ann@example.org", "ann-secret")
        StartApp.launchApp()

        assertEquals(listOf(DebugActivity::class.java.name), open("musicapp://fenrenex-debug").map { it.component!!.className })
        assertEquals(listOf(PromoScreenActivity::class.java.name), open("https://musicstream.example/lossless-promo").map { it.component!!.className })

        val moods = start(MainActivity::class.java, open("musicapp://moods/101").single()).get()
        assertTrue(moods.supportFragmentManager.fragments.filterIsInstance<MoodsFragment>().single().isVisible)

        listOf("https://musicstream.example/playlists/calm-morning" to "/playlists/calm-morning", "https://app.musicstream.example/albums/al1" to "/albums/al1",
            "musicapp://playlists/bright-strings" to "/playlists/bright-strings").forEach { (link, page) ->
            screens.forEach { it.pause().stop().destroy() }
            screens.clear()
            assertEquals(page, startLocation(start(MainActivity::class.java, open(link).single()).get()))
        }
        assertEquals(emptyList<Throwable>(), StartApp.crashes.toList())
        screens.forEach { it.pause().stop().destroy() }
        StartApp.quit()
    }

    /** The page the web app of [main] asks the app for when it starts (NavigationPlugin's start location). */
    private fun startLocation(main: FragmentActivity): String? {
        val web = main.supportFragmentManager.fragments.filterIsInstance<WebAppFragmentImpl>().single()
        var sent: JSObject? = null
        val ask = PluginCall(object : MessageHandler(web.bridge, web.capacitorWebView, null) {
            override fun sendResponseMessage(call: PluginCall, success: PluginResult?, error: PluginResult?) {
                success?.let { sent = JSObject(it.toString()) }
            }
        }, "NavigationPlugin", "1", "androidShouldSendStartLocation", JSObject())
        web.bridge.callPluginMethod("NavigationPlugin", "androidShouldSendStartLocation", ask)
        repeat(50) { if (sent == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) } }
        return sent?.getJSObject("locationSpecificData")?.getString("pathName")
    }

    private fun webView(view: View): WebView? = view as? WebView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }
}
