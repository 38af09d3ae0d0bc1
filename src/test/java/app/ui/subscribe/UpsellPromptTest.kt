package app.ui.subscribe

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.discover.skeleton.WebAppFragmentImpl
import com.fenrenex.app.R
import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.app.features.subscriptions.subscribe.SubscriptionActivity
import com.fenrenex.models.billing.Referrer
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

/** The web app's upsell request shows the skip-track prompt on the main screen; its "subscribe now" opens the subscription screen with that referrer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class UpsellPromptTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }

    @Test
    fun upsellPromptLeadsToTheSubscriptionScreen() {
        StartApp.storeToken("ann@example.org", "ann-secret")
        val main = StartApp.launchApp() as FragmentActivity
        val web = main.supportFragmentManager.fragments.filterIsInstance<WebAppFragmentImpl>().single()
        val call = PluginCall(object : MessageHandler(web.bridge, web.capacitorWebView, null) {
            override fun sendResponseMessage(call: PluginCall, success: PluginResult?, error: PluginResult?) = Unit
        }, "MiscActionsPlugin", "1", "androidShouldShowUpsellView", JSObject("""{"message":"fromSkipTrack"}"""))
        web.bridge.callPluginMethod("MiscActionsPlugin", "androidShouldShowUpsellView", call)
        idle()

        val prompt = main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        text(prompt.dialog!!.window!!.decorView, main.getString(R.string.subscribe_now))!!.performClick()
        idle()

        val next = shadowOf(main).nextStartedActivity
        assertEquals(SubscriptionActivity::class.java.name, next.component!!.className)
        assertEquals(Referrer.SkipTrack.analyticsTriggerName, next.getStringExtra("key_referrer_name"))
        StartApp.quit()
    }

    private fun text(view: View, label: String): View? =
        view.takeIf { it is TextView && it.text.toString() == label } ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { text(g.getChildAt(it), label) } }
}
