package app.playback3

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.discover.skeleton.WebAppFragmentImpl
import app.ui.binding.CollectionOverviewBinding
import com.fenrenex.app.R
import com.fenrenex.app.core.FenrenexApp
import com.getcapacitor.JSObject
import com.getcapacitor.MessageHandler
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartApp
import start.settle

@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class EventsCollectionTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    /** J32: an event the user favourites in the Live tab counts in the collection's Events, which opens the web app's events collection. */
    @Test
    fun aFavouritedEventShowsInTheCollectionsEvents() {
        val token = StartApp.storeToken("ann@example.org", "ann-secret")
        // The Live tab's web app favourites an event at the backend with the token the app hands it.
        OkHttpClient().newCall(Request.Builder().url(System.getProperty("fenrenex.backend.url") + "/v2.0/me/favorites/livestream-events")
            .header("Authorization", "Bearer $token").post("[\"e1\"]".toRequestBody("application/json".toMediaType())).build()).execute()
        val main = StartApp.launchApp() as FragmentActivity
        val web = main.supportFragmentManager.fragments.filterIsInstance<WebAppFragmentImpl>().single()
        val locations = mutableListOf<String>()
        val listen = PluginCall(object : MessageHandler(web.bridge, web.capacitorWebView, null) {
            override fun sendResponseMessage(call: PluginCall, success: PluginResult?, error: PluginResult?) {
                success?.let { locations += JSObject(it.toString()).getString("locationType")!! }
            }
        }, "NavigationPlugin", "2", "addListener", JSObject().put("eventName", "webAppShouldNavigateToLocation"))
        web.bridge.callPluginMethod("NavigationPlugin", "addListener", listen)

        main.findViewById<android.view.View>(R.id.navigation_collection)!!.performClick()
        settle()
        val events = CollectionOverviewBinding.bind(main.supportFragmentManager.fragments.filterIsInstance<SleepTimerFragment>().single().requireView()).categoryThree
        assertEquals("1", events.findViewById<TextView>(R.id.category_count_view)!!.text.toString())
        events.performClick()
        settle()
        assertEquals(listOf("collectionEvents"), locations)
        assertEquals(emptyList<Throwable>(), StartApp.crashes.toList())
        StartApp.quit()
    }
}
