package app.capacitor

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.discover.skeleton.WebAppFragmentImpl
import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.app.features.capacitor.presentation.android.video.vimeo.VimeoPlayerActivity
import com.getcapacitor.JSObject
import com.getcapacitor.MessageHandler
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginResult
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp

/** J2: the web app's call to PlayerPlugin, through Capacitor's bridge in the Discover tab, resolves and opens the video player. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class WebAppHostTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    @Test
    fun playVideoFromTheWebAppOpensTheVideoPlayer() {
        StartApp.storeToken("ann@example.org", "ann-secret")
        val main = StartApp.launchApp() as FragmentActivity
        val web = main.supportFragmentManager.fragments.filterIsInstance<WebAppFragmentImpl>().single()
        val answers = mutableListOf<Boolean>()
        val call = PluginCall(object : MessageHandler(web.bridge, web.capacitorWebView, null) {
            override fun sendResponseMessage(call: PluginCall, success: PluginResult?, error: PluginResult?) { answers += error == null }
        }, "PlayerPlugin", "1", "androidShouldPlayVideo", JSObject("""{"videoType":"vimeo","videoHash":"76979871","startTimestamp":12}"""))

        web.bridge.callPluginMethod("PlayerPlugin", "androidShouldPlayVideo", call)
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }

        assertEquals(listOf(true), answers)
        assertEquals(VimeoPlayerActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        StartApp.quit()
    }
}
